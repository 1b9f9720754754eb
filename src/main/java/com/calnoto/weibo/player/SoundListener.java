/*
 * Declares callbacks for a sound's stop, finish and FFmpeg error.
 */
package com.calnoto.weibo.player;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;

public interface SoundListener {

	void onFFFinish();

	void onStop();

	void onFFError(FFmpegError arg0);

}
