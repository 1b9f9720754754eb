/*
 * Declares native calls that open an RTMP handle from a URL, send timestamped tagged packets on it
 * and release it.
 */
package com.calnoto.medialib.live.nativecodec;

/**
 * 
 * 制定包含了ffmpeg库的native_rtmp类
 *
 */
public class NativeRtmp {
	
	public static native long	native_rtmp_init(String url);	
	public static native int	native_rtmp_send_packet(long mRtmpRef, int flvTag, byte[] data, int size, long ts);
	public static native int 	native_rtmp_release(long mRtmpRef);
	
	static {
		System.loadLibrary("ffmpeg");
		System.loadLibrary("avrecorder");
	}
}
