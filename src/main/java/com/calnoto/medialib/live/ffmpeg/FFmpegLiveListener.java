package com.calnoto.medialib.live.ffmpeg;

import android.os.Message;

/**
 * Callbacks a live media session uses to report its state and to pass messages.
 */
public interface FFmpegLiveListener {
	 void sendMessage(Message msg);
	 void onFFOpened(long result);
	 void onFFLiving();
	 void onFFCloseCodec();
}
