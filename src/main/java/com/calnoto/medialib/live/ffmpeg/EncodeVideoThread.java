/*
 * Takes frames one at a time from the owner's EncodeHandler queue on its own thread and passes
 * each to the native video encoder under the shared native lock. stopEncodeTemp and
 * startEncodeTemp pause and resume the loop through a wait and notify on the owner's m_obj. The
 * thread ends on a null frame, on an encoder result of -1 (sent to the listener as message 1), on
 * its flag, or on an interrupt while waiting for a frame.
 */
package com.calnoto.medialib.live.ffmpeg;

import android.os.Message;
import android.util.Log;

public class EncodeVideoThread extends Thread {
	final FFmpegMediaVideo video;
	boolean encoding = true;
	boolean encodingTemp = false;
	int ret;

	public EncodeVideoThread(FFmpegMediaVideo video) {
		this.video = video;
	}

	@Override
	public void run() {
		try {
			while (encoding) {

				// paused: wait until startEncodeTemp() notifies; the flag is read under the lock
				// that notify takes, so a start between the check and the wait is not lost
				synchronized (video.m_obj) {
					if (encodingTemp) {
						// An interrupt from stopEncode during the pause is caught here, so the
						// loop goes on to getVideoData instead of leaving at once.
						try {
							video.m_obj.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				// A null frame ends the thread at once, and this return skips the clearQ call
				// after the loop.
				EncodeHandler.VideoData data = video.videoTh.getVideoData();
				if (data == null) {
					Log.e("FFmpegMediaVideo:",
							String.format("VideoQueue.getVideoData return null because m_video_reading =false or some where be error."));
					return;
				}				

				synchronized(FFmpegMediaVideo.nlock){  
					ret = NativeEncoder.native_encode_video2(data.data,data.pts,data.vflip,data.xOffset,data.rotateAngle);
				}
				
				if (ret == -1) {
					encoding = false;
					Message msg = new Message();
					msg.what = 1;
					if (video.fLiveListener != null) {
						video.fLiveListener.sendMessage(msg);
					}
					return;
				}

			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			Log.e("FFmpegMediaVideo:", String.format("VideoQueue interrupted and EncodeVideoThread goto stop"));
		}
		// Reached only when the loop ends by its flag or by an interrupt; frames still queued are
		// dropped.
		if (video.videoTh != null) {
			video.videoTh.clearQ();
		}

	}

	public void stopEncode() {
		encoding = false;
		interrupt();
		try {
			Log.e("FFmpegMediaVideo:", String.format("EncodeVideoThread goto join"));
			join();
		} catch (Exception e) {
			Log.e("FFmpegMediaVideo:", String.format("EncodeVideoThread join error:%s", e.getMessage()));
		}
		Log.e("FFmpegMediaVideo:", String.format("EncodeVideoThread  stopped"));

	}

	/**
	 * Only sets the flag; the thread parks at the top of its next iteration, after the frame in
	 * hand is encoded.
	 */
	public void stopEncodeTemp() {
		encodingTemp = true;
	}

	/**
	 * Clears the flag, then wakes a thread parked on m_obj; a thread not yet parked sees false at
	 * its next check and does not wait.
	 */
	public void startEncodeTemp() {
		encodingTemp = false;
		synchronized (video.m_obj) {
			video.m_obj.notifyAll();
		}
	}
}
