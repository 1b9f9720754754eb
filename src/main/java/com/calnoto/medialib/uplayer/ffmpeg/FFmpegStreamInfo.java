/*
 * Gives the media type of one stream of a loaded source.
 */
package com.calnoto.medialib.uplayer.ffmpeg;

/**
 * One stream of a loaded source.
 */
public class FFmpegStreamInfo {

	/** FFmpeg's AVMediaType: 0 video, 1 audio, 3 subtitle. */
	public final int mediaType;

	/**
	 * Package-private, so streams are made only inside this package.
	 */
	FFmpegStreamInfo(int mediaType) {
		this.mediaType = mediaType;
	}
}
