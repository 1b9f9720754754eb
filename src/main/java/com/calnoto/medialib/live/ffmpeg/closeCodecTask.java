/*
 * Tears down a session off the main thread. It stops the threads through closeDevice and waits
 * while the state is still 3. It then releases the native audio, video and media contexts and
 * unregisters the codecs, in that order, resets the state to 0 and tells the listener.
 */
package com.calnoto.medialib.live.ffmpeg;

import android.os.AsyncTask;
import android.util.Log;

class closeCodecTask extends AsyncTask<Void, Void, Void> {
	private final FFmpegMediaVideo fmv;

	public closeCodecTask(FFmpegMediaVideo fmv) {
		this.fmv = fmv;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// In state 0 nothing is released, but onFFCloseCodec still fires.
		if (FFmpegMediaVideo.mLiveState != 0) {

			fmv.closeDevice();

			Log.e("FFmpegMediaVideo:", String.format("colseCodecTask :mLiveState:%d", FFmpegMediaVideo.mLiveState));

			// Polls every 100 ms; a successful closeDevice has already moved state 3 to 4, so in
			// that case the loop does not run.
			while (FFmpegMediaVideo.mLiveState == 3) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}


				Log.e("FFmpegMediaVideo:", String.format("release_audio_context"));
			NativeEncoder.native_release_audio_context();
			Log.e("FFmpegMediaVideo:", String.format("release_video_context"));

			NativeEncoder.native_release_video_context();
			Log.e("FFmpegMediaVideo:", String.format("release_media_context"));

			NativeEncoder.native_release_media_context();
			Log.e("FFmpegMediaVideo:", String.format("release_unregister_codes"));

			NativeEncoder.native_unregister_codecs();

			FFmpegMediaVideo.mLiveState = 0;
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (fmv.fLiveListener != null) fmv.fLiveListener.onFFCloseCodec();
	}

}
