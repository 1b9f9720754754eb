/*
 * Drains encoded H.264 output from an Android MediaCodec on its own thread and turns each buffer
 * into an RTMP video tag for the session queue. setMediaCodec has to be called before start,
 * because send dequeues from that codec and indexes its output buffer array. An SPS output buffer
 * is parsed into the AVC decoder configuration record and sent once as the sequence header. Other
 * buffers become tags stamped with the codec's presentation time and are pushed to the session,
 * while run keeps calling send until the thread is interrupted.
 */
package com.calnoto.medialib.live.nativecodec.rtmp;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.calnoto.medialib.live.nativecodec.NativeRtmp;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

@SuppressLint("NewApi")
public class MediaCodecH264RtmpPacketizer extends RtmpAbstractPacketizer
		implements Runnable {

	public final static String TAG = "MediaCodecH264RtmpPacketizer";

	private Thread thread = null;

	private byte[] naluHeader = null;

	private byte[] AVCDecoderConfigurationRecord = null;

	private int naluLength = 0;

	private MediaCodec mediaCodec = null;

	public MediaFormat mMediaFormat;

	/**
	 * Reused for every dequeue; offset, size and presentationTimeUs describe the buffer just
	 * returned.
	 */
	private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

	private ByteBuffer[] mBuffers = null;

	private ByteBuffer mBuffer = null;

	public MediaCodecH264RtmpPacketizer() {
		naluHeader = new byte[5];
	}

	public MediaCodecH264RtmpPacketizer(long rtmpref) {
		this();
		this.rtmpref = rtmpref;
	}

	public void setMediaCodec(MediaCodec mediaCodec) {
		this.mediaCodec = mediaCodec;
		mBuffers = mediaCodec.getOutputBuffers();
	}

	public void start() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	public void stop() {
		if (thread != null) {
			thread.interrupt();
			try {
				// thread pack loop wait 1000 millisecond
				thread.join(1000);
				Log.e(TAG, "MediaCodecH264RtmpPacketizer interrupt join");
			} catch (InterruptedException e) {
			}
			thread = null;
		}
	}

	public void setStreamAVCConfig(byte[] data) {
		// The configuration record is built from the encoder's SPS/PPS output
	}

	/**
	 * Sequence header tag: 0x17, packet type 0 and a zero composition time, followed by the record
	 * built by changeSPSPPS and sent at timestamp 0.
	 */
	private int sendMeta() {
		// send packet
		byte[] meta = new byte[5 + AVCDecoderConfigurationRecord.length];

		meta[0] = 0x17;
		meta[1] = 0x00;
		meta[2] = 0x00;
		meta[3] = 0x00;
		meta[4] = 0x00;
		System.arraycopy(AVCDecoderConfigurationRecord, 0, meta, 5,
				AVCDecoderConfigurationRecord.length);

		StringBuilder sb = new StringBuilder();

		for (byte b : meta) {
			sb.append(b).append("!");
		}

		Log.e(TAG, "meta:" + sb.toString());

		return NativeRtmp.native_rtmp_send_packet(rtmpref,
				PacketType.RTMP_PACKET_TYPE_VIDEO.getType(), meta, meta.length,
				0l);
	}

	@Override
	public int sendDataEntry(DataEntry entry) {
		return NativeRtmp.native_rtmp_send_packet(rtmpref,
				PacketType.RTMP_PACKET_TYPE_VIDEO.getType(), entry.getData(),
				entry.getLen(), entry.getTs());
	}

	public void run() {

		RtmpAbstractPacketizer audio = session.getAudioTrack() == null ? null
				: (RtmpAbstractPacketizer) session.getAudioTrack()
						.getPacketizer();
		while (!Thread.interrupted()) {
			if(session.isSwitchCameraing()){
				session.setSwitchCameraing(false);
				String.format("switchCameraing after video ts:%d delta:%d", ts, delta);
			}
			send(audio);
		}
	}

	/**
	 * Layout: a fixed six-byte header, the SPS length as two big-endian bytes, the SPS, a count of
	 * one, then the PPS length and the PPS. Only the low 16 bits of each length are kept. A
	 * 10-byte SPS and a 4-byte PPS give 6+2+10+1+2+4 = 25 bytes.
	 */
	private void changeSPSPPS(byte[] sps, byte[] pps) {
		byte[] AVCDecoderConfigurationRecord_header = new byte[] { 0x01, 0x64,
				0x00, 0x1f, (byte) 0xff, (byte) 0xe1 };
		byte[] sps_length = new byte[] { (byte) ((sps.length & 0xff00) >> 8),
				(byte) (sps.length & 0x00ff) };
		byte[] pps_length = new byte[] { (byte) ((pps.length & 0xff00) >> 8),
				(byte) (pps.length & 0x00ff) };
		ByteBuffer bb = ByteBuffer.wrap(new byte[AVCDecoderConfigurationRecord_header.length
				+ sps_length.length
				+ sps.length
				+ 1
				+ pps_length.length + pps.length]);
		bb.put(AVCDecoderConfigurationRecord_header);
		bb.put(sps_length);
		bb.put(sps);
		bb.put((byte) 0x01);
		bb.put(pps_length);
		bb.put(pps);
		AVCDecoderConfigurationRecord = bb.array();
	}


	private void send(RtmpAbstractPacketizer audio) {
		while (!Thread.currentThread().isInterrupted()) {
			// Waits up to 10 ms (10000 µs) for an encoded buffer; negative results are status
			// codes handled after the frame branch.
			int mIdex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
			String sdstr = "video output "+"mIdex:" + mIdex + " Time:"
					+ bufferInfo.presentationTimeUs+" size:"
					+ bufferInfo.size;
			if (mIdex >= 0) {
				mBuffer = mBuffers[mIdex];
				mBuffer.position(bufferInfo.offset);
				mBuffer.limit(bufferInfo.offset + bufferInfo.size);
				// Timestamp is converted from the encoder's microseconds to milliseconds.
				ts = bufferInfo.presentationTimeUs / 1000;
				// The output is taken to start with a four-byte prefix, which is overwritten below
				// with the big-endian length of the rest; a 100-byte buffer gives naluLength 96
				// and a 105-byte tag.
				naluLength = bufferInfo.size - 4;
				buffer = new byte[naluLength + 4 + 5];
				// Copies the whole output, prefix included, to offset 5, leaving room for the tag
				// header; the copy is made before the codec buffer is released.
				mBuffer.get(buffer, 5, bufferInfo.size );
				if( bufferInfo.offset + bufferInfo.size >= mBuffer .position() )
					mediaCodec.releaseOutputBuffer(mIdex, false);
				
				buffer[5] = (byte) (naluLength >> 24);
				buffer[6] = (byte) (naluLength >> 16);
				buffer[7] = (byte) (naluLength >> 8);
				buffer[8] = (byte) (naluLength & 0xff);

				// Byte 9 is the first NAL byte after the rewritten prefix; its low five bits give
				// the NAL type.
				int type = buffer[9] & 0x1f;

				if (type == 0x05) {
					buffer[0] = 0x17; // IDR
				} else if (type == 0x07 ) {

					// The SPS buffer is split by fixed offsets: the SPS runs from byte 9 up to the
					// last eight bytes, and the PPS is the last four bytes, with the four before
					// them skipped. In a 27-byte tag the SPS is bytes 9..18 and the PPS bytes
					// 23..26.
					changeSPSPPS(
							Arrays.copyOfRange(buffer, 9, buffer.length - 8),
							Arrays.copyOfRange(buffer, buffer.length - 4,
									buffer.length)
							);

					if (!this.sendMeta) {
						sendMeta();
						this.sendMeta = true;
					}

					// The SPS buffer is never pushed as a frame; returning lets run call send
					// again.
					return;
				} else {
					buffer[0] = 0x27; // non-IDR
				}

				buffer[1] = 0x01;
				buffer[2] = 0x00;
				buffer[3] = 0x00;
				buffer[4] = 0x00;
				
				// While the session is stopped the frame is dropped and send returns after a 1 ms
				// pause; a caught interrupt is restored so both loops exit.
				if(!session.isStopLive()){
					DataEntry mDataEntry = new DataEntry(this, ts, buffer,
							buffer.length, PacketType.RTMP_PACKET_TYPE_VIDEO
									.getType(), false);
					session.pushDataEntry(mDataEntry);
				}else{
					try {
						Log.e(TAG, "MediaCodecH264RtmpPacketizer has stoped but must resume the delay video data.");
						Thread.sleep(1);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					break;
				}
				continue;
			}

			if (mIdex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
				// Dequeued indexes refer to the current array, so it is fetched again when the
				// codec replaces its output buffers.
				mBuffers = mediaCodec.getOutputBuffers();
			} else if (mIdex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				mMediaFormat = mediaCodec.getOutputFormat();
				Log.e(TAG, "INFO_OUTPUT_FORMAT_CHANGED:::"
						+ mMediaFormat.toString() + " |" + mediaCodec.toString());
			}else if (mIdex == MediaCodec.INFO_TRY_AGAIN_LATER){
		          Log.e(TAG, "No buffer available...");
		    } else{
		          Log.e(TAG, "Message: "+mIdex);
		        }
		
		}
	}

	/**
	 * Loops because one read may return fewer bytes than asked; a negative count means end of
	 * stream and throws.
	 */
	private int fill(byte[] buffers, int offset, int length) throws IOException {
		int sum = 0, len;

		while (sum < length) {
			String ssb = "MediaCodecH264RtmpPacketizer read offset:" + offset
					+ " len:" + length;
			len = is.read(buffers, offset + sum, length - sum);
			ssb = "MediaCodecH264RtmpPacketizer read len:" + len;
			if (len < 0) {
				throw new IOException("End of stream");
			} else
				sum += len;
		}
		return sum;
	}

}
