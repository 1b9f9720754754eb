/*
 * Checked exception that carries the native player's open error code in its message.
 */
package com.calnoto.medialib.uplayer.ffmpeg;

/**
 * A source that the native player could not open, with its negative FFmpeg error code.
 */
public class FFmpegError extends Exception {

	private static final long serialVersionUID = 1L;

	public FFmpegError(int error) {
		super("FFmpeg error " + error);
	}
}
