package com.calnoto.medialib.uplayer.ffmpeg;

/**
 * Results of FFmpegPlayer requests, delivered on the main thread. A NotPlayingException argument
 * means the request found no loaded source; it is null on success.
 */
public interface FFmpegListener {

	/**
	 * error is null on success; on failure streams is an empty array.
	 */
	void onFFDataSourceLoaded(FFmpegError error, FFmpegStreamInfo[] streams);

	void onFFResume(NotPlayingException e);

	void onFFPause(NotPlayingException e);

	/**
	 * Sent after every stop request, whether or not a source was loaded.
	 */
	void onFFStop();

	/** Position and length in seconds; finished once the end is reached. */
	void onFFUpdateTime(int currentTime, int duration, boolean finished);

	void onFFSeeked(NotPlayingException e);
}
