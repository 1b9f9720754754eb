/*
 * Declares an FFmpeg encoding session. A caller opens a codec for a URL with frame size, bit rate,
 * frame rate and GOP, which returns the frame interval or a negative value on failure. It then
 * feeds camera frames with timestamps through vTHencodeQ and PCM buffers through addPcmdata.
 * closeCodec releases the codecs in the background and reports to the listener set with
 * setfLiveListener.
 */
package com.calnoto.medialib.live.ffmpeg;

/**
 * An FFmpeg encoding session fed with camera frames and microphone PCM through NativeEncoder.
 */
public interface FFmpegMedia {

	/**
	 * FFmpeg's AVPixelFormat values in their native order, so ordinal() is what
	 * NativeEncoder.native_set_pixel_format takes: YUV420P 0, NV21 26.
	 */
	enum AVPixelFormat {
		AV_PIX_FMT_YUV420P, AV_PIX_FMT_YUYV422, AV_PIX_FMT_RGB24, AV_PIX_FMT_BGR24, AV_PIX_FMT_YUV422P, AV_PIX_FMT_YUV444P,
		AV_PIX_FMT_YUV410P, AV_PIX_FMT_YUV411P, AV_PIX_FMT_GRAY8, AV_PIX_FMT_MONOWHITE, AV_PIX_FMT_MONOBLACK, AV_PIX_FMT_PAL8,
		AV_PIX_FMT_YUVJ420P, AV_PIX_FMT_YUVJ422P, AV_PIX_FMT_YUVJ444P, AV_PIX_FMT_XVMC_MPEG2_MC, AV_PIX_FMT_XVMC_MPEG2_IDCT,
		AV_PIX_FMT_UYVY422, AV_PIX_FMT_UYYVYY411, AV_PIX_FMT_BGR8, AV_PIX_FMT_BGR4, AV_PIX_FMT_BGR4_BYTE, AV_PIX_FMT_RGB8,
		AV_PIX_FMT_RGB4, AV_PIX_FMT_RGB4_BYTE, AV_PIX_FMT_NV12, AV_PIX_FMT_NV21
	}

	int getmLiveState();

	/** Returns the frame interval in ms, or a negative value on failure. */
	long openCodec(String url, int width, int height, int bitrate, int fps, int gop);

	/**
	 * Takes the same arguments as openCodec plus enhance.
	 */
	long openCodec2(String url, int width, int height, int bitrate, int fps, int gop, int enhance);

	void startRecord();

	boolean closeDevice();

	/**
	 * One camera frame with its timestamp, a vertical-flip flag, an x offset and a rotation angle.
	 */
	void vTHencodeQ(byte[] data, long pts, int vflip, int xOffset, int rotateAngle);

	void addPcmdata(byte[] data);

	void setParameter(long startTime, int datasize);

	void clearAfterNetError();

	void skip(int pos);

	int undo();

	/** Releases the codecs in the background; onFFCloseCodec follows. */
	void closeCodec();

	/**
	 * Receives the session's events, including onFFCloseCodec after closeCodec.
	 */
	void setfLiveListener(FFmpegLiveListener listener);
}
