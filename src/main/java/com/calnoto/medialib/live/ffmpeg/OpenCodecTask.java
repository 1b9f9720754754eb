/*
 * Opens the native codecs with the session parameters on a background thread, starts recording
 * there when the open succeeds, and then reports the result to the listener on the main thread.
 */
package com.calnoto.medialib.live.ffmpeg;

import android.os.AsyncTask;

class OpenCodecTask extends AsyncTask<Object, Void, Long> {
	private final FFmpegMediaVideo fmv;

	public OpenCodecTask(FFmpegMediaVideo fmv) {
		this.fmv = fmv;
	}

	@Override
	protected Long doInBackground(Object... params) {
		// The parameters must arrive in the order and boxed types that openCodecTask2 passes them;
		// any other type fails the cast with ClassCastException.
		String url = (String) params[0];
		int w = (Integer) params[1];
		int h = (Integer) params[2];
		int bitrate = (Integer) params[3];
		int fps = (Integer) params[4];
		int gop = (Integer) params[5];
		int enhance = (Integer) params[6];
		long result = fmv.openCodec2(url, w, h, bitrate, fps, gop, enhance);
		if (result > 0) {
			fmv.startRecord();
		}

		return result;
	}

	@Override
	protected void onPostExecute(Long result) {
		if (fmv.fLiveListener != null)
			fmv.fLiveListener.onFFOpened(result);
	}

}
