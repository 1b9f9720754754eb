/*
 * Defines the state shared by packetizers that read from an input stream and feed a
 * HardwareSession: the stream, the mode, a buffer, a timestamp and the delta the session adds to
 * predict a track's next timestamp. Subclasses supply start, stop, destination and bitrate
 * handling. The nested Statistics class keeps a running average of pushed durations.
 */
package com.calnoto.medialib.live.nativecodec;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

/**
 * Base class of the packetizers that read encoded data from an {@link InputStream}
 * and hand it to a {@link HardwareSession}.
 */
public abstract class AbstractPacketizer {

	/**
	 * Builds a string of each byte from start (inclusive) to end (exclusive) in hex, each preceded
	 * by a comma; masking with 0xFF keeps negative bytes from sign-extending, so -1 prints as
	 * ",ff".
	 */
	protected static String printBuffer(byte[] buffer, int start,int end) {
		String str = "";
		for (int i=start;i<end;i++) str+=","+Integer.toHexString(buffer[i]&0xFF);
		return str;
	}
	
	protected InputStream is = null;
	protected PacketizerMode mode;
	protected byte[] buffer;
	protected long ts = 0, delta = 0;
	protected HardwareSession session;
	
	public void setInputStream(InputStream is) {
		this.is = is;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}
	
	public enum PacketizerMode {
		RTMP, RTSP
	}

	public PacketizerMode getMode() {
		return mode;
	}
	
	public abstract void start();
	public abstract void stop();
	
	public abstract void setDestination(InetAddress dest, int rtpPort, int rtcpPort);
	public abstract void setTimeToLive(int ttl) throws IOException;
	public abstract void setDestinationRtmp(long rtmpRef);
	public abstract long getBitrate();
	 
	public HardwareSession getSession() {
		return session;
	}

	public void setSession(HardwareSession session) {
		this.session = session;
	}

	public static class Statistics {
		
		public final static String TAG = "Statistics";
		
		private int count = 700, c = 0;
		private float m = 0, q = 0;
		private long elapsed = 0;
		private long start = 0;
		private long duration = 0;
		private long period = 10000000000L;
		private boolean initoffset = false;
	
		public Statistics() {		
		}
		
		public Statistics(int count, int period) {
			this.count = count;
			this.period = period;
		}
		
		public void reset() {
			initoffset = false;
			q = 0; 
			m = 0;
			c = 0;
			elapsed = 0;
			start = 0;
			duration = 0;
		}
		
		/**
		 * Adds duration to elapsed, and once elapsed passes period it restarts the count and folds
		 * the wall-clock drift since start into this sample. The first 5 samples replace m
		 * outright; after that m is a running mean weighted by q, which stops growing at count,
		 * e.g. m=10, q=2 and a sample of 40 give m=(20+40)/3=20.
		 */
		public void push(long duration) {
			elapsed += duration;
			if (elapsed>period) {
				elapsed = 0;
				long now = System.nanoTime();
				if (!initoffset || (now - start < 0)) {
					start = now;
					this.duration = 0;
					initoffset = true;
				}
				duration += now - start - this.duration;
			}
			if (c<5) {
				// Wait 5 measured intervals before starting to calculate the average
				++c;
				m = duration;
			} else {
				m = (m*q+duration)/(q+1);
				if (q<count) ++q;
			}
		}
		
		public long average() {
			long l = (long)m;
			duration += l;
			return l;
		}

	}

}
