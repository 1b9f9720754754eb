/*
 * Wraps a native player whose handle the native side stores in mNativePlayer. Public requests
 * become Request objects that run in order on one worker thread. Each one calls the native method
 * and updates the loaded, playing and stopped flags. The same Request then posts itself to the
 * main thread to report to whichever listener is set at that moment. The surface view attaches and
 * detaches drawing through package-private calls. After dealloc, requests and native calls from
 * Java are dropped.
 */
package com.calnoto.medialib.uplayer.ffmpeg;

import android.app.Activity;
import android.view.Surface;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Media player over the native FFmpeg decoder (libuplayer), which draws the video into the
 * player's FFmpegSurfaceView and plays the sound itself. Requests run one after another on the
 * player's thread; their results reach the FFmpegListener on the main thread.
 */
public class FFmpegPlayer {

	static {
		System.loadLibrary("ffmpeg");
		System.loadLibrary("uplayer");
	}

	/**
	 * DEALLOC is handled by the default branch of Request.run.
	 */
	private static final int SOURCE = 0, RESUME = 1, PAUSE = 2, SEEK = 3, STOP = 4, DEALLOC = 5;

	/** Handle of the native player, set and read by the native side. */
	private long mNativePlayer;
	private final Activity activity;
	private final FFmpegSurfaceView view;
	/** One thread, which ends when idle for 30 s. */
	private final ThreadPoolExecutor worker = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	private volatile FFmpegListener mpegListener;
	/**
	 * loaded follows the last source request's success, playing the last resume or pause on a
	 * loaded source, stopped becomes true at the first stop and never resets, and released is set
	 * by dealloc.
	 */
	private volatile boolean loaded, playing, stopped, released;

	/** A player for sound only. */
	public FFmpegPlayer(Activity activity) {
		this(null, activity, false);
	}

	public FFmpegPlayer(FFmpegSurfaceView view, Activity activity) {
		this(view, activity, true);
	}

	/** With startSurface false, drawing starts at startSurfaceView(). */
	public FFmpegPlayer(FFmpegSurfaceView view, Activity activity, boolean startSurface) {
		this.view = view;
		this.activity = activity;
		// A nonzero result throws before the view is linked to this player.
		int error = initNative();
		if (error != 0)
			throw new IllegalStateException("FFmpeg player init error " + error);
		if (view != null) {
			// The player is set on the view before drawing starts, so the view's attach finds it.
			view.setPlayer(this);
			if (startSurface)
				startSurfaceView();
		}
	}

	public void startSurfaceView() {
		if (view != null)
			view.resume();
	}

	public void setMpegListener(FFmpegListener listener) {
		mpegListener = listener;
	}

	/** Opens url, a file or network address, with FFmpeg options; onFFDataSourceLoaded follows. */
	public void setDataSource(String url, Map<String, String> options) {
		request(new Request(SOURCE, url, options, 0));
	}

	public void resume() {
		request(new Request(RESUME, null, null, 0));
	}

	public void pause() {
		request(new Request(PAUSE, null, null, 0));
	}

	public void seek(int seconds) {
		request(new Request(SEEK, null, null, seconds));
	}

	/** Closes the source; onFFStop follows. */
	public void stop() {
		request(new Request(STOP, null, null, 0));
	}

	/** Stops drawing into the view. */
	public void destroy() {
		if (view != null)
			view.destroy();
	}

	/** Frees the native player; later requests are ignored. */
	public void dealloc() {
		request(new Request(DEALLOC, null, null, 0));
		// Set only after the dealloc request is queued, because request() would drop it otherwise.
		// Any request, volume or surface call made after this point is ignored.
		released = true;
	}

	public void setStereoVolume(float left, float right) {
		if (!released)
			setVolumeNative(left, right);
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isPaused() {
		// Also true right after a source loads and before the first resume.
		return loaded && !playing;
	}

	/** Not stopped yet, whether loading, playing or paused. */
	public boolean isRunning() {
		return !stopped;
	}

	void attachSurface(Surface surface, boolean alignTop) {
		if (!released)
			renderFrameStart(surface, alignTop);
	}

	void detachSurface() {
		if (!released)
			renderFrameStop();
	}

	private void request(Request r) {
		if (!released)
			worker.execute(r);
	}

	/** Called by the native player as it plays: position and length in seconds. */
	private void onUpdateTime(final int current, final int duration, final boolean finished) {
		// Cleared on the calling thread before the report is posted, so isPlaying is already false
		// when the listener hears of the finish.
		if (finished)
			playing = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the report runs, so the latest one set receives it.
				FFmpegListener l = mpegListener;
				if (l != null)
					l.onFFUpdateTime(current, duration, finished);
			}
		});
	}

	/** Runs on the player thread, then again on the main thread to report. */
	private final class Request implements Runnable {
		private final int op, seconds;
		private final String url;
		private final Map<String, String> options;
		/**
		 * The same object runs twice, first on the worker and then on the main thread; reporting
		 * tells which run this is.
		 */
		private boolean reporting, wasLoaded;
		private int error;
		private FFmpegStreamInfo[] streams;

		Request(int op, String url, Map<String, String> options, int seconds) {
			this.op = op;
			this.url = url;
			this.options = options;
			this.seconds = seconds;
		}

		@Override
		public void run() {
			if (reporting) {
				report();
				return;
			}
			// Snapshot taken before the request acts, so a report carries NotPlayingException when
			// no source was loaded at that moment.
			wasLoaded = loaded;
			switch (op) {
			case SOURCE:
				// Options are flattened into two parallel arrays in the same entry order, because
				// the native call takes keys and values separately.
				int n = options == null ? 0 : options.size(), i = 0;
				String[] keys = new String[n], values = new String[n];
				if (options != null)
					for (Map.Entry<String, String> e : options.entrySet()) {
						keys[i] = e.getKey();
						values[i++] = e.getValue();
					}
				error = setDataSourceNative(url, keys, values);
				// Stream types are fetched only after a successful open; a failure leaves an empty
				// array.
				int[] types = error == 0 ? getStreamTypesNative() : null;
				streams = new FFmpegStreamInfo[types == null ? 0 : types.length];
				for (i = 0; i < streams.length; i++)
					streams[i] = new FFmpegStreamInfo(types[i]);
				// A failed open clears loaded, even when an earlier source had loaded.
				loaded = error == 0;
				break;
			case RESUME:
			case PAUSE:
				if (loaded) {
					if (op == RESUME)
						resumeNative();
					else
						pauseNative();
					// playing changes only when a source is loaded; otherwise the report carries
					// the exception.
					playing = op == RESUME;
				}
				break;
			case SEEK:
				if (loaded)
					seekNative(seconds);
				break;
			case STOP:
				// Runs even with nothing loaded.
				stopNative();
				loaded = playing = false;
				stopped = true;
				break;
			default:
				deallocNative();
				// Dealloc returns here without posting a report.
				return;
			}
			reporting = true;
			activity.runOnUiThread(this);
		}

		private void report() {
			FFmpegListener l = mpegListener;
			NotPlayingException e = wasLoaded ? null : new NotPlayingException();
			if (l == null)
				return;
			switch (op) {
			case SOURCE:
				l.onFFDataSourceLoaded(error == 0 ? null : new FFmpegError(error), streams);
				break;
			case RESUME:
				l.onFFResume(e);
				break;
			case PAUSE:
				l.onFFPause(e);
				break;
			case SEEK:
				l.onFFSeeked(e);
				break;
			// Only STOP reaches this branch, since DEALLOC never reports.
			default:
				l.onFFStop();
			}
		}
	}

	private native int initNative();

	private native void deallocNative();

	/** 0, or FFmpeg's negative error code. */
	private native int setDataSourceNative(String url, String[] keys, String[] values);

	/** AVMediaType of each stream of the open source. */
	private native int[] getStreamTypesNative();

	private native void resumeNative();

	private native void pauseNative();

	private native void seekNative(int seconds);

	private native void stopNative();

	private native void setVolumeNative(float left, float right);

	private native void renderFrameStart(Surface surface, boolean alignTop);

	private native void renderFrameStop();
}
