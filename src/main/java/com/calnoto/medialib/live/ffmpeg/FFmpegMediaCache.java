/*
 * Live media sink that writes video frames and microphone PCM into a native temporary-file cache,
 * then encodes that cache on request. openCodec2 registers codecs, sets an flv output URL, and
 * builds the video, audio and media contexts. startRecord launches audio capture, and closeCodec
 * stops capture and releases the native contexts in the background. All native cache, skip and
 * encode calls are serialized on one static lock, because audio arrives on the capture thread
 * while video arrives from the caller's thread.
 */
package com.calnoto.medialib.live.ffmpeg;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 
 * @ClassName FFmpegMediaCache
 * @Description :直播缓存类
 */
public class FFmpegMediaCache implements FFmpegMedia {

	private AudioThread audioTh; // 音频线程
	public long mframeDuration; // 缓存帧的间隔
	public final int FAKE_AUDIO_SAMPLE_RATE = 44100;
	private int mVideoFrameRate = 15; // 视频的帧率
	public static final int LIVE_STATE_OVER = 0;// 直播结束
	public static final int LIVE_STATE_LIVING = 1;// 正在直播
	/**
	 * Static, so every instance shares one live state, and the close task reads it.
	 */
	static int mLiveState = LIVE_STATE_OVER;// 当前直播状态
	FFmpegLiveListener fLiveListener;
	private static Object nlock = new Object();

	@Override
	public int getmLiveState() {
		return mLiveState;
	}

	@Override
	public long openCodec(String strUrl, int width, int height, int qscale,
			int frameRate, int gop) {
		// Delegates with flip mode 0.
		return openCodec2(strUrl, width, height, qscale, frameRate, gop, 0);
	}

	@Override
	public long openCodec2(String strUrl, int width, int height, int qscale,
			int frameRate, int gop, int flipmode) {
		NativeEncoder.native_register_codecs(1);
		int ret = NativeEncoder.native_set_streaming_url2(strUrl, "flv");
		Log.e("FFmpegMediaVideo:", String.format(
				"openCodec  native_set_streaming_url2 url:%s ret:%d", strUrl,
				ret));
		// Each native step that reports a negative result ends the open with -1, and the later
		// contexts are not created.
		if (ret < 0) {
			return -1;
		} else {
			// Integer math at 15 fps: 1000 / 15 = 66, times 3 = 198, divided by 4 = 49, so a
			// successful open returns 49 ms. mVideoFrameRate sets this value, not the frameRate
			// argument.
			mframeDuration = 1000 / mVideoFrameRate * 3 / 4;
			ret = NativeEncoder.native_create_video_context3(
					width,
					height,
					qscale,
					frameRate,
					gop,
					Preview.getNumCores() > 1 ? 2 : 1,
					0, flipmode);
			Log.e("FFmpegMediaVideo:", String.format(
					"openCodec native_create_video_context url:%s ret:%d",
					strUrl, ret));
			if (ret < 0) {
				return -1;
			}
			// The audio context is fixed at 44100 Hz mono, matching the target that startRecord
			// gives the capture thread.
			ret = NativeEncoder.native_create_audio_context(
					FAKE_AUDIO_SAMPLE_RATE, 1);
			Log.e("FFmpegMediaVideo:", String.format(
					"openCodec native_create_audio_context url:%s ret:%d",
					strUrl, ret));
			if (ret < 0) {
				return -1;

			}

			ret = NativeEncoder.native_create_media_context();

			Log.e("FFmpegMediaVideo:", String.format(
					"openCodec native_create_media_context url:%s ret:%d",
					strUrl, ret));
			if (ret < 0) {
				return -1;
			}

			return mframeDuration;
		}

	}

	@Override
	public void startRecord() {
		audioTh = new AudioThread();
		audioTh.init(this, FAKE_AUDIO_SAMPLE_RATE);

		// The state becomes LIVING only after capture has started; if init throws, the state stays
		// unchanged.
		audioTh.start();
		mLiveState = LIVE_STATE_LIVING;

	}

	@Override
	public boolean closeDevice() {
		try {
			// Only a LIVING session is stopped, and true is returned only on that path. Stopping
			// the capture joins its reader thread.
			if (mLiveState == LIVE_STATE_LIVING) {
				if (audioTh != null) {
					audioTh.stop();
				}
				mLiveState = LIVE_STATE_OVER;
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void vTHencodeQ(byte[] data, long pts, int vflip, int xOffset,
			int rotateAngle) {
		// Shares nlock with addPcmdata, so video and audio writes into the native cache never
		// overlap.
		synchronized (nlock) {
			NativeEncoder.native_tmpfile_cache_data(data, data.length,
					NativeEncoder.MOBILE_MEDIA_VIDEO);
		}
	}

	@Override
	public void addPcmdata(byte[] data) {
		synchronized (nlock) {
			NativeEncoder.native_tmpfile_cache_data(data, data.length,
					NativeEncoder.MOBILE_MEDIA_AUDIO);
		}
	}

	@Override
	public void setParameter(long startTime, int datasize) {
		NativeEncoder.native_set_start_time(startTime);
		NativeEncoder.native_set_device_datasize(datasize);

	}

	@Override
	public void clearAfterNetError() {

		// Network errors go through the same background release as closeCodec.
		closeCodec();

	}

	@Override
	public void skip(int skipindex) {
		synchronized (nlock) {
			NativeEncoder.native_skip_encoding(skipindex);
		}
	}

	/**
	 * 对缓存的数据进行编码
	 */
	@Override
	public int undo() {
		synchronized (nlock) {

			// Encodes whatever has been cached so far; the method always returns 0.
			NativeEncoder.native_tmpfile_cache_encode();
		}
		return 0;

	}

	/**
	 * 
	 * @ClassName CloseCodecTask
	 * @Description: 释放Codec
	 */
	static class CloseCodecTask extends AsyncTask<Void, Void, Void> {
		private final FFmpegMediaCache mediaCache;

		public CloseCodecTask(FFmpegMediaCache mediaCache) {
			this.mediaCache = mediaCache;
		}

		@Override
		protected Void doInBackground(Void... params) {
			mediaCache.closeDevice();

			Log.e("FFmpegMediaVideo:",
					String.format("colseCodecTask :mLiveState:%d",
							mLiveState));
			// Polls every 100 ms until the state leaves LIVING; closeDevice has normally set it to
			// OVER already.
			while (mLiveState == LIVE_STATE_LIVING) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			Log.e("FFmpegMediaVideo:",
					String.format("release_audio_context"));
			// Contexts are released only after capture has stopped, so the reader thread no longer
			// pushes PCM into them.
			NativeEncoder.native_release_audio_context();
			Log.e("FFmpegMediaVideo:",
					String.format("release_video_context"));
			NativeEncoder.native_release_video_context();
			Log.e("FFmpegMediaVideo:",
					String.format("release_media_context"));
			NativeEncoder.native_release_media_context();
			Log.e("FFmpegMediaVideo:",
					String.format("release_unregister_codes"));
			NativeEncoder.native_unregister_codecs();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread, so the listener hears of the close there, and only when a
			// listener is set.
			if (mediaCache.fLiveListener != null) {
				mediaCache.fLiveListener.onFFCloseCodec();
			}

		}
	}

	/**
	 * 释放编码资源(异步)
	 */
	@Override
	public void closeCodec() {
		// Returns at once; the release happens on a background thread.
		new CloseCodecTask(this).execute();

	}

	public FFmpegLiveListener getfLiveListener() {
		return fLiveListener;
	}

	@Override
	public void setfLiveListener(FFmpegLiveListener fLiveListener) {
		this.fLiveListener = fLiveListener;
	}

}
