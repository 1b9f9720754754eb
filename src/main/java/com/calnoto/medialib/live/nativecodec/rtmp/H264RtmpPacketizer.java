/*
 * Turns an MP4-style H.264 byte stream read from is into RTMP video tags on its own thread. run
 * skips input up to the mdat marker, sends the AVC sequence header once, then calls send
 * repeatedly. send reads one length-prefixed NAL unit, prepends the five-byte FLV video tag header
 * and caches the tag in cachedVideo with a running index as its timestamp. When the wait for a
 * frame exceeds the audio packetizer's delta, or there is no audio track, the cached tags get real
 * timestamps and go to the session queue.
 */
package com.calnoto.medialib.live.nativecodec.rtmp;

import android.util.Log;

import com.calnoto.medialib.live.nativecodec.AbstractPacketizer.Statistics;
import com.calnoto.medialib.live.nativecodec.NativeRtmp;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.TreeSet;

public class H264RtmpPacketizer extends RtmpAbstractPacketizer implements
		Runnable {

	public final static String TAG = "H264RtmpPacketizer";

	private Thread thread = null;

	/**
	 * Holds the 4-byte big-endian NAL length followed by the first NAL byte, whose low five bits
	 * give the NAL type; resync slides this window one byte at a time.
	 */
	private byte[] naluHeader = null;

	private byte[] AVCDecoderConfigurationRecord = null;

	/**
	 * Length of the current NAL unit in bytes, counting the first byte already held in
	 * naluHeader[4].
	 */
	private int naluLength = 0;

	/**
	 * Nanosecond mark taken before each frame read; send measures the wait for the next frame from
	 * it.
	 */
	private long oldtime = 0;

	private long duration = 0;

	/**
	 * Length in milliseconds of the interval set at the last flush; the next flush divides it by
	 * the number of cached frames to get delta.
	 */
	private long preduration = 0;
	@SuppressWarnings("unused")
	private boolean noInternalBuffers = false;

	@SuppressWarnings("rawtypes")
	private TreeSet cachedVideo = null;

	long syncDuration = 300;

	long syncCurrent = 0;

	private Statistics stats;

	public H264RtmpPacketizer() {
		naluHeader = new byte[5];
		cachedVideo = new TreeSet();
		stats = new Statistics();
	}

	public H264RtmpPacketizer(long rtmpref) {
		this();
		this.rtmpref = rtmpref;
	}

	public void start() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * Interrupts the loop, waits at most one second for it to end, then clears the reference so
	 * start can launch a new thread.
	 */
	public void stop() {
		if (thread != null) {
			thread.interrupt();
			try {
				// thread pack loop wait 1000 millisecond
				thread.join(1000);
				Log.e(TAG, "h264rtmpPacketizer interrupt join");
			} catch (InterruptedException e) {
			}
			thread = null;
		}
	}

	/**
	 * run's first pass sends this record through sendMeta, so it has to be set before start.
	 */
	public void setStreamAVCConfig(byte[] data) {
		AVCDecoderConfigurationRecord = data;
	}

	/**
	 * Builds the AVC sequence header tag: 0x17 marks an AVC keyframe, the second byte 0 marks a
	 * sequence header, and three zero bytes are the composition time. The record follows, and the
	 * tag is sent with timestamp 0.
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

		StringBuilder sbuilder = new StringBuilder();
		for (int i = 0; i < AVCDecoderConfigurationRecord.length; i++) {
			sbuilder.append(AVCDecoderConfigurationRecord[i]).append("|");
		}

		Log.e(TAG, AVCDecoderConfigurationRecord.length
				+ "AVCDecoderConfigurationRecord:::" + sbuilder.toString());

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

		// Audio packetizer whose delta and ts decide when cached video is flushed; null when the
		// session has no audio track.
		RtmpAbstractPacketizer audio = session.getAudioTrack() == null ? null
				: (RtmpAbstractPacketizer) session.getAudioTrack()
						.getPacketizer();
		stats.reset();
		oldtime = System.nanoTime();
		// Read until its a mdat
		try {
			// from inputstream pick out mdat
			byte[] buffer = new byte[4];
			while (true) {
				if(Thread.interrupted())break;

				int c;
				// Scans byte by byte for 'm' (0x6D), then checks the next three bytes for 'dat'; a
				// mismatch restarts the scan, and end of stream ends the thread.
				while ((c = is.read()) != 0x6D) {
					if (c < 0) throw new IOException("End of stream");
				}

				is.read(buffer, 0, 3);
				if (buffer[0] == 0x64 && buffer[1] == 0x61
						&& buffer[2] == 0x74) {
					break;
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "Couldn't skip mp4 header :/");
			return;
		}

		// (Each packet is prefixed by 4bytes giving its size)

		try {
			while (!Thread.interrupted()) {
				if(session.isSwitchCameraing()){
					session.setSwitchCameraing(false);
					String.format("switchCameraing after video ts:%d delta:%d", ts, delta);
				}
				
				// The sequence header goes out only on the first pass; later passes reset oldtime
				// so the measured duration covers just the wait for the next frame.
				if (!sendMeta) {
					sendMeta();
					sendMeta = true;
				} else {
					oldtime = System.nanoTime();
				}
				send(audio);

			}
		} catch (IOException e) {

		} finally {
			// Cached frames that were never flushed are dropped when the loop ends.
			cachedVideo.clear();
		}
	}

	/**
	 * Returns -1 for an empty cache so the first frame cached after a flush gets index 0.
	 */
	private long getVideoLastTs() {
		DataEntry o = null;
		try {
			o = (DataEntry) (cachedVideo.isEmpty() ? null : cachedVideo.last());
		} catch (NoSuchElementException ex) {
			o = null;
		}
		if (o != null) {
			return o.getTs();
		} else {
			return -1;
		}
	}

	@SuppressWarnings("unchecked")
	private void send(RtmpAbstractPacketizer audio) throws IOException {
		// receive from stream data and header in dat file
		StringBuilder ssb = new StringBuilder();
		fill(naluHeader, 0, 5);
		// Big-endian decode: header bytes 00 00 01 2C give a length of 300.
		naluLength = ((naluHeader[3] & 0xFF) | ((naluHeader[2] & 0xFF) << 8)
				| ((naluHeader[1] & 0xFF) << 16) | ((naluHeader[0] & 0xFF) << 24));
		String.format("nalulength:%d %s:%s:%s:%s", naluLength,
				Integer.toHexString(naluHeader[0]),
				Integer.toHexString(naluHeader[1]),
				Integer.toHexString(naluHeader[2]),
				Integer.toHexString(naluHeader[3]));

		// A length outside 0..100000 means the reader is off a NAL boundary; resync scans forward
		// until naluLength and the header are plausible again.
		if (naluLength > 100000 || naluLength < 0) {
			resync();
		}

		if (naluLength != 0) {

			// Five bytes of tag header, four of length, then the NAL itself: a 300-byte NAL gives
			// a 309-byte tag.
			buffer = new byte[naluLength + 4 + 5];

			byte type = (byte) (naluHeader[4] & 0x1f);
			// NAL type 5 (IDR) is tagged 0x17 as a keyframe, all others 0x27. Byte 1 = 1 marks an
			// AVC NAL packet, and bytes 2-4 are a zero composition time.
			if (type == 0x05) {
				buffer[0] = 0x17;
			} else {
				buffer[0] = 0x27;
			}
			buffer[1] = 0x01;
			buffer[2] = 0x00;
			buffer[3] = 0x00;
			buffer[4] = 0x00;
			// The header copy already places the length and first NAL byte at 5..9, so only
			// naluLength - 1 bytes remain to read from offset 10.
			System.arraycopy(naluHeader, 0, buffer, 5, 5);
			fill(buffer, 10, naluLength - 1);

			for (int i = 5; i < naluLength; i++) {
				ssb.append(buffer[i]).append(", ");
			}

			Log.e(TAG, "naluType:" + type + " :" + ssb.toString());

			duration = System.nanoTime() - oldtime;

			// elapsed time in milliseconds
			long overusage = duration / 1000000L;
			
			String durationInfo = "duration video: " + overusage + " delta: " + delta+" ts:"+ts+" 3session.isStopLive():"+session.isStopLive();
			// While the session is stopped the frame is neither cached nor pushed; the sleep keeps
			// the loop from spinning, and a caught interrupt is restored so the run loop exits.
			if(session.isStopLive()){
				try {
					Log.e(TAG, "h264rtmppacketizer has stoped but must resume the delay video data.");
					Thread.sleep(1);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}else{
			// Example flush: ts = 1000, preduration = 100 and four cached frames with indexes 0 to
			// 3 give delta 25 and timestamps 900, 925, 950 and 975.
			if ( audio == null || overusage >  audio.getDelta() ) {
				// Spread the cached frames evenly over the previous interval. Without an audio
				// track the next batch ends where the wait for this frame ended.
				long nexttime = audio == null ? ts + overusage : audio.getTs();
				delta = cachedVideo.isEmpty() ? 0 : preduration / cachedVideo.size();
				while (!cachedVideo.isEmpty()) {
					DataEntry mDataEntry = (DataEntry) cachedVideo.pollFirst();

					String.format(
							"updateinvalidatets i:%d normaldelta:%d size:%d",
							mDataEntry.getTs(), delta, cachedVideo.size() );
					mDataEntry.setTs(ts- preduration + mDataEntry.getTs() * delta);
					session.pushDataEntry(mDataEntry);
				}
				// The new interval runs from the old ts to nexttime; frames cached from now on are
				// spread across it at the next flush.
				preduration = nexttime - ts;
				ts = nexttime;
			}
			
			// Cached after any flush, so the current frame opens the next batch.
			DataEntry mDataEntry = new DataEntry(this, getVideoLastTs() + 1,
					buffer, buffer.length, PacketType.RTMP_PACKET_TYPE_VIDEO
							.getType(), false);
			cachedVideo.add(mDataEntry);
			}

		} 
	}

	/**
	 * Loops because one read may return fewer bytes than asked; a negative count means end of
	 * stream and ends the run loop with an IOException.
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

	/**
	 * Shifts the five-byte window one byte at a time until its last byte has NAL type 5 or 1 and
	 * the four bytes before it give a length from 1 to 99999; end of stream throws.
	 */
	private void resync() throws IOException {
		int type;

		Log.e(TAG, "Packetizer out of sync ! Let's try to fix that...");

		while (true) {

			naluHeader[0] = naluHeader[1];
			naluHeader[1] = naluHeader[2];
			naluHeader[2] = naluHeader[3];
			naluHeader[3] = naluHeader[4];
			int b = is.read();
			if (b < 0) {
				throw new IOException("End of stream");
			}
			naluHeader[4] = (byte) b;
			type = naluHeader[4] & 0x1F;
			Log.e(TAG,
					String.format("resync type:%s:%d",
							Integer.toHexString(naluHeader[4]), type));

			if (type == 0x05 || type == 0x01) {
				naluLength = (naluHeader[3] & 0xFF)
						| ((naluHeader[2] & 0xFF) << 8)
						| ((naluHeader[1] & 0xFF) << 16)
						| ((naluHeader[0] & 0xFF) << 24);
				String.format(
						"nalulength:%d %s:%s:%s:%s resync",
						naluLength,
						Integer.toHexString(naluHeader[0]),
						Integer.toHexString(naluHeader[1]),
						Integer.toHexString(naluHeader[2]),
						Integer.toHexString(naluHeader[3]));
				if (naluLength > 0 && naluLength < 100000) {
					Log.e(TAG,
							"A NAL unit may have been found in the bit stream ! naluLength:"
									+ naluLength);
					break;
				}
			}
		}

	}
}
