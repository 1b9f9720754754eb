/*
 * Reads an ADTS-framed AAC byte stream on a background thread and turns each frame into an RTMP
 * audio packet for the session. The first frame's header is parsed once to build and send a 4-byte
 * AAC sequence header through the native RTMP sender, and to set the per-frame timestamp step.
 * Every frame's payload, with its ADTS header and any CRC removed, gets the two-byte audio tag
 * header in front and is queued as a DataEntry whose timestamp grows by one frame duration.
 * DataEntry.send later calls back into sendDataEntry to transmit it. start and stop own the reader
 * thread.
 */
package com.calnoto.medialib.live.nativecodec.rtmp;

import android.util.Log;

import com.calnoto.medialib.live.ffmpeg.NativeEncoder;
import com.calnoto.medialib.live.nativecodec.NativeRtmp;
import com.calnoto.medialib.live.nativecodec.audio.AACStream;

import java.io.IOException;

public class AACADTSRtmpPacketizer extends RtmpAbstractPacketizer implements
		Runnable {

	private static final String TAG = "AACADTSRtmpPacketizer";

	private byte[] meta = null;
	private Thread readerThread;
	private int samplingRate;
	
	private byte[] adtsHeader = null;
	private int profile;

	public AACADTSRtmpPacketizer() {
		super();
		// meta is the 4-byte sequence header; adtsHeader holds the 7-byte ADTS header plus 2 CRC
		// bytes in slots 7 and 8.
		meta = new byte[4]; 
		adtsHeader = new byte[9];
		adtsHeader[0] = (byte) 0xFF;
		// Default used until the first ADTS header replaces it.
		samplingRate = 8000;
	}

	@Override
	public void start() {
		// Only one reader thread is created, so repeated start calls do nothing.
		if (readerThread == null) {
			readerThread = new Thread(this);
			readerThread.start();
		}
	}

	@Override
	public void stop() {
		if (readerThread != null) {
			try {
				// The stream is closed first so that a read blocked in run fails with IOException
				// and the loop ends, since interrupt alone does not wake a blocking stream read.
				is.close();
			} catch (IOException e) {
			}
			readerThread.interrupt();
			try {
				readerThread.join();
			} catch (InterruptedException e) {
			}
			readerThread = null;
		}
	}

	public void setSamplingRate(int samplingRate) {
		this.samplingRate = samplingRate;
	}
	
	/**
	 * Example: rate index 4, object type 2, 2 channels, 16 bits gives meta = 0xAF 0x00 0x12 0x10.
	 */
	private int sendMeta(int samplingRate, int bits, int channels,
			int frequencyIndex, int audioObjectType) {
		// One chunk of meta information
		// Audio tag -- 1byte: mark A
		// Format: AAC (10)
		// Frequency: 44kHZ (3)
		// Bits: 16bits (1; 0 - 8bit)
		// Type: Stereo(1; 0 - Mono)
		meta[0] = (byte) 0xAC;
		// 0xAC puts format 10 in the top nibble and rate code 3 in the next two bits; the two
		// lowest bits carry sample size and stereo.
		meta[0] |= (bits == 16) ? 0x02 : 0x00;
		meta[0] |= (channels == 2) ? 0x01 : 0x00;
		// Aac tag -- 1byte
		meta[1] = 0; // packetType: 0,AAC sequence header(AudioSpecificConfig), 1: raw AAC frames
		// Header
		meta[2] = 0; // AudioSpecificConfig

		/*
		 * AudioSpecificConfig(audioObjectType, samplingFrequencyIndex, channelConfiguration){
		 * 5    bits: audioObjectType;
		 * 4    bits: samplingFrequencyIndex;
		 * if (samplingFrequencyIndex == 0xf) {
		 *     24 bits: samplingFrequency;
		 * }
		 * 4    bits: channelConfiguration;
		 * 1    bits: frameLengthFlag;
		 * 1    bits: dependsOnCoreCoder;
		 * if (coderUpSampleID == 0){
		 *     // extendedForaudioObjectType 5或者29还有SBR 这个gastruct就不用了 没用到再说
		 * }
		 */
		meta[2] |= (audioObjectType & 0x1F) << 3;
		// The 4-bit frequency index is split: its top 3 bits end meta[2], and its lowest bit
		// becomes bit 7 of meta[3].
		meta[2] |= (frequencyIndex & 0x0F) >> 1;

		meta[3] = 0;
		meta[3] |= (frequencyIndex & 0x01) << 7;
		meta[3] |= (channels & 0x0F) << 3;

		return NativeRtmp.native_rtmp_send_packet(rtmpref,
				PacketType.RTMP_PACKET_TYPE_AUDIO.getType(), meta, 4, 0);
	}

	@Override
	public int sendDataEntry(DataEntry entry) {		
		return NativeRtmp.native_rtmp_send_packet(rtmpref,
				PacketType.RTMP_PACKET_TYPE_AUDIO.getType(),
				entry.getData(), entry.getLen(), entry.getTs());
	}

	@Override
	public void run() {
		long duration = 0;

		if (session.getVideoTrack() != null) {
                session.getVideoTrack().getPacketizer();
		}
		
		try {
			while (!Thread.interrupted()) {

				int frameLength = 0;
				
				// Synchronisation word
				duration = System.nanoTime();
				// Skips bytes until 0xFF is followed by a byte whose top nibble is 0xF, the ADTS
				// sync word.
				while (!Thread.interrupted()) {

					int cByte = is.read() & 0xFF;
					if (cByte != 0xFF)
						continue;

					adtsHeader[1] = (byte) is.read();
					if ((adtsHeader[1] & 0xF0) == 0xF0)
						break;

				}

				// Remaining bytes of the ADTS header
				fill(adtsHeader, 2, 5);			
				// When this bit is set the header has no CRC and is 7 bytes long; otherwise it is
				// 9.
				boolean protection = (adtsHeader[1] & 0x01) > 0;
				// The 13-bit length covers header and payload, e.g. 0x01, 0x80, 0x20 in bytes 3..5
				// gives 2048 + 1024 + 1 = 3073.
				frameLength = ((adtsHeader[3] & 0x03) << 11)
							| ((adtsHeader[4] & 0xFF) << 3)
							| ((adtsHeader[5] & 0xE0) >> 5);
				// Subtracting the header size leaves only the raw AAC payload length.
				frameLength -= (protection ? 7 : 9);

				// Runs only for the first frame; with 44100 Hz the later step is 1024*1000/44100 =
				// 23 ms (integer division), with 8000 Hz it is 128 ms.
				if (!sendMeta) {

					// RATE
					// 0:96; 1:88.2; 2:64; 3:48; 4:44.1; 5:32; 6:24; 7:22.05; 8:16.0; 9:12.0; 10:11.025; 11:8.0						
					int samplingRateIndex = ((adtsHeader[2] & 0x3c) >> 2);
					samplingRate = AACStream.AUDIO_SAMPLING_RATES[samplingRateIndex];
					//1：AAC Main
					//2：AAC LC(Low Complexity)
					//3：AAC SSR(Scalable Sample Rate)
					//4：AAC LTP(Long Term Prediction)
					//adtsHeader[2]：AAC ADTS头中的byte2（AAC ADTS头为7byte），包含了AOT(lcprofile)、
					//采样率、通道数的一些信息。
					profile = ((adtsHeader[2] & 0xC0) >> 6) + 1 ;
					
					// The 3-bit channel configuration spans the last bit of byte 2 and the top two
					// bits of byte 3.
					int channelCount = ((adtsHeader[2] & 0x01) <<2) | ((adtsHeader[3] & 0xC0) >>6);
					// FIXME: check real value of channelCount
					sendMeta(samplingRate, 16, channelCount, samplingRateIndex, 2);				
					sendMeta = true;
					
					if (profile != 2) {
						NativeEncoder.native_convert_audio_to_lcprofile_init();
					}
					

					// 1024 samples per AAC frame, in milliseconds
					delta = 1024 * 1000L / samplingRate;
					String info = "frameLength: " + frameLength + " protection: " + protection
							+ " adtsHeader[2]: " + adtsHeader[2]
							+ " channels:" + channelCount
							+ " p:" + profile
							+ " ts:" + ts
							+ " sr: " + samplingRate
							+ " meta[0]:0x" + Integer.toHexString(meta[0]);
				}
				
				
				// The two CRC bytes are read into adtsHeader and discarded so the payload read
				// starts on the first audio byte.
				if (!protection) {
					// 2 bytes CRC
					// drop, two or decoder crashes
					is.read(adtsHeader, 7, 2);
				}
				
				// A fresh array per frame is needed because the queued DataEntry keeps a reference
				// to it until it is sent.
				buffer = new byte[frameLength + 2];
				
				fill(buffer, 2, frameLength);
				duration = System.nanoTime() - duration;
				
				buffer[0] = meta[0];
				buffer[1] = 0x01;    // 0: AAC sequence header, 1: AAC raw
				// Frames read while the camera is switching are dropped and ts is not advanced.
				if(session.isSwitchCameraing())
				{
					String.format("switchCameraing after audio ts:%d delta:%d",ts, delta );
				}
				else
				{
					DataEntry dataEntry = new DataEntry(this, ts, buffer,
							frameLength + 2, PacketType.RTMP_PACKET_TYPE_AUDIO.getType());
					
					session.pushDataEntry(dataEntry);
					ts += delta;
					String info = "duration audio: " + duration / 1000000L + " delta: " + delta
							+ " ts:" + ts + " profile:" + profile;
				}
			}
		} catch (IOException e) {
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(TAG, "ArrayIndexOutOfBoundsException: "
					+ (e.getMessage() != null ? e.getMessage() : "unknown error"));
			e.printStackTrace();
		} finally {
			// Pairs with the converter init done for non-LC profiles.
			if(profile != 2)
			{
				NativeEncoder.native_convert_audio_to_lcprofile_end();
			}
		}
	}

	/**
	 * Loops until exactly length bytes are read, since a single read may return fewer; end of
	 * stream throws and ends run.
	 */
	private int fill(byte[] buffer, int offset, int length) throws IOException {
		int sum = 0, len;
		while (sum < length) {
			len = is.read(buffer, offset + sum, length - sum);
			if (len < 0) {
				throw new IOException("End of stream");
			} else
				sum += len;
		}
		return sum;
	}

}
