/*
 * Plays a URI with an Android MediaPlayer drawn on this SurfaceView, and implements
 * MediaController.MediaPlayerControl so a controller can drive it. All state lives in private
 * fields, and the static accessors that take the view let the surface callback and the player
 * listener classes read and change it. openVideo creates a player only once a URI from
 * setVideoPath and a holder from setSurfaceHolder are both set, and prepares it asynchronously.
 * Until markPrepared runs, start and seekTo only record their request. onMeasure fits the view to
 * the video's aspect ratio once the video size is known.
 */
package com.calnoto.weibo.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.calnoto.weibo.utils.LogUtil;

import java.io.IOException;

import unnamed.BufferingUpdateListener;
import unnamed.CompletionListener;
import unnamed.ErrorListener;
import unnamed.PreparedListener;
import unnamed.VideoSizeChangedListener;
import unnamed.VideoSurfaceCallback;

/**
 * 用系统MediaPlayer播放视频的SurfaceView，可配MediaController。
 * 视频在Surface建好后才打开，start和seekTo在准备好之前调用时会记下，准备好后执行。
 */
public class CalnotoVideoView extends SurfaceView implements MediaController.MediaPlayerControl {

	/** 视频大小变化时的回调 */
	public interface SizeChangedCallback {
		void doMyThings();
	}

	private final String TAG = "CalnotoVideoView";

	private Uri uri;
	private SurfaceHolder surfaceHolder = null;
	private MediaPlayer mediaPlayer = null;
	/**
	 * Set by markPrepared and cleared by clearMediaPlayer, stopPlayback and openVideo; every
	 * control method checks it before touching the player.
	 */
	private boolean isPrepared;
	private int videoWidth, videoHeight;
	/**
	 * Written and read only through the static accessors.
	 */
	private int surfaceWidth, surfaceHeight;
	private MediaController mediaController;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private SizeChangedCallback sizeChangedCallback;
	/**
	 * Last buffering percent reported; reset to 0 each time a new player is opened.
	 */
	private int bufferPercent;
	/**
	 * Pending start: set by start before preparation, cleared by pause, setVideoPath and by a
	 * start on a ready player.
	 */
	private boolean startWhenPrepared;
	/**
	 * Pending seek in milliseconds, where 0 also means no seek is pending.
	 */
	private int seekWhenPrepared;

	public CalnotoVideoView(Context context) {
		super(context);
		init();
	}

	public CalnotoVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The callback is given this view so it can reach the view's state through the static
		// accessors below.
		getHolder().addCallback(new VideoSurfaceCallback(this));
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	// 供播放器和Surface回调类访问的成员
	public static String getLogTag(CalnotoVideoView v) {
		return v.TAG;
	}

	public static MediaPlayer getMediaPlayer(CalnotoVideoView v) {
		return v.mediaPlayer;
	}

	public static void clearMediaPlayer(CalnotoVideoView v) {
		// Drops the reference without releasing the player, so the caller has to release it.
		v.mediaPlayer = null;
		v.isPrepared = false;
	}

	public static MediaController getMediaController(CalnotoVideoView v) {
		return v.mediaController;
	}

	public static MediaPlayer.OnCompletionListener getOnCompletionListener(CalnotoVideoView v) {
		return v.onCompletionListener;
	}

	public static MediaPlayer.OnPreparedListener getOnPreparedListener(CalnotoVideoView v) {
		return v.onPreparedListener;
	}

	public static MediaPlayer.OnErrorListener getOnErrorListener(CalnotoVideoView v) {
		return v.onErrorListener;
	}

	public static SizeChangedCallback getSizeChangedCallback(CalnotoVideoView v) {
		return v.sizeChangedCallback;
	}

	public static void setBufferPercent(CalnotoVideoView v, int percent) {
		v.bufferPercent = percent;
	}

	public static void markPrepared(CalnotoVideoView v) {
		v.isPrepared = true;
	}

	public static int getVideoWidth(CalnotoVideoView v) {
		return v.videoWidth;
	}

	public static void setVideoWidth(CalnotoVideoView v, int width) {
		v.videoWidth = width;
	}

	public static int getVideoHeight(CalnotoVideoView v) {
		return v.videoHeight;
	}

	public static void setVideoHeight(CalnotoVideoView v, int height) {
		v.videoHeight = height;
	}

	public static int getSurfaceWidth(CalnotoVideoView v) {
		return v.surfaceWidth;
	}

	public static void setSurfaceWidth(CalnotoVideoView v, int width) {
		v.surfaceWidth = width;
	}

	public static int getSurfaceHeight(CalnotoVideoView v) {
		return v.surfaceHeight;
	}

	public static void setSurfaceHeight(CalnotoVideoView v, int height) {
		v.surfaceHeight = height;
	}

	public static void setSurfaceHolder(CalnotoVideoView v, SurfaceHolder holder) {
		v.surfaceHolder = holder;
	}

	public static int getSeekWhenPrepared(CalnotoVideoView v) {
		return v.seekWhenPrepared;
	}

	public static void clearSeekWhenPrepared(CalnotoVideoView v) {
		v.seekWhenPrepared = 0;
	}

	public static boolean isStartWhenPrepared(CalnotoVideoView v) {
		return v.startWhenPrepared;
	}

	public static void clearStartWhenPrepared(CalnotoVideoView v) {
		v.startWhenPrepared = false;
	}

	/**
	 * True when playback was asked for, so a new surface may start it.
	 */
	public static boolean isTargetStatePlaying(CalnotoVideoView v) {
		// Paused, or not yet prepared with no pending start, gives false.
		return v.startWhenPrepared || (v.mediaPlayer != null && v.mediaPlayer.isPlaying());
	}

	/**
	 * Opens the video once both the address and the surface are there.
	 */
	public static void openVideo(CalnotoVideoView v) {
		// Either piece can arrive first; the method quietly returns until both are present.
		if (v.uri == null || v.surfaceHolder == null) {
			return;
		}
		// Any earlier player is reset and released first, so only one player is ever attached to
		// the surface.
		if (v.mediaPlayer != null) {
			v.mediaPlayer.reset();
			v.mediaPlayer.release();
			v.mediaPlayer = null;
		}
		try {
			MediaPlayer player = new MediaPlayer();
			player.setOnPreparedListener(new PreparedListener(v));
			player.setOnVideoSizeChangedListener(new VideoSizeChangedListener(v));
			player.setOnCompletionListener(new CompletionListener(v));
			player.setOnErrorListener(new ErrorListener(v));
			player.setOnBufferingUpdateListener(new BufferingUpdateListener(v));
			// Cleared before setDataSource, so a player whose source fails to open is never
			// treated as ready.
			v.isPrepared = false;
			v.bufferPercent = 0;
			player.setDataSource(v.getContext(), v.uri);
			player.setDisplay(v.surfaceHolder);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setScreenOnWhilePlaying(true);
			// Stored before prepareAsync, so the field is already set when preparation finishes.
			v.mediaPlayer = player;
			player.prepareAsync();
			// Connects a controller that was set earlier, now that a player exists; it stays
			// disabled until the player is prepared.
			v.attachMediaController();
		} catch (IOException e) {
			LogUtil.d(v.TAG, "Unable to open content: " + v.uri + " " + e);
		} catch (IllegalArgumentException e) {
			LogUtil.d(v.TAG, "Unable to open content: " + v.uri + " " + e);
		}
	}

	public void setVideoPath(String path) {
		uri = Uri.parse(path);
		// A new path drops any start or seek queued for the previous video.
		startWhenPrepared = false;
		seekWhenPrepared = 0;
		openVideo(this);
		// Requests a new layout so onMeasure runs again with the current video size.
		requestLayout();
		invalidate();
	}

	public void setMediaController(MediaController controller) {
		// Hides the old controller so it does not stay on screen driving this view.
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		attachMediaController();
	}

	private void attachMediaController() {
		if (mediaPlayer != null && mediaController != null) {
			mediaController.setMediaPlayer(this);
			// Anchors to the parent when the parent is a View and otherwise to this view.
			View anchor = getParent() instanceof View ? (View) getParent() : this;
			mediaController.setAnchorView(anchor);
			// Disabled while preparing, so its buttons cannot act on an unprepared player.
			mediaController.setEnabled(isPrepared);
		}
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onErrorListener = l;
	}

	public void setSizeChangedCallback(SizeChangedCallback callback) {
		sizeChangedCallback = callback;
	}

	public void stopPlayback() {
		if (mediaPlayer != null) {
			// Unlike clearMediaPlayer this also stops and releases the player; a queued start or
			// seek is left untouched.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			isPrepared = false;
		}
	}

	public void start() {
		if (mediaPlayer != null && isPrepared) {
			mediaPlayer.start();
			startWhenPrepared = false;
		} else {
			// Queued, because the player is missing or still preparing; isTargetStatePlaying now
			// reports true.
			startWhenPrepared = true;
		}
	}

	public void pause() {
		if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		// Cleared even when nothing was playing, so a start queued earlier is cancelled.
		startWhenPrepared = false;
	}

	public int getDuration() {
		// -1 signals an unknown duration before preparation.
		return mediaPlayer != null && isPrepared ? mediaPlayer.getDuration() : -1;
	}

	public int getCurrentPosition() {
		return mediaPlayer != null && isPrepared ? mediaPlayer.getCurrentPosition() : 0;
	}

	public void seekTo(int msec) {
		if (mediaPlayer != null && isPrepared) {
			mediaPlayer.seekTo(msec);
		} else {
			// Only the latest request is kept; an earlier pending seek is overwritten.
			seekWhenPrepared = msec;
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null && isPrepared && mediaPlayer.isPlaying();
	}

	public int getBufferPercentage() {
		// The percent belongs to the current player, so it reads 0 once the player is gone.
		return mediaPlayer != null ? bufferPercent : 0;
	}

	public boolean canPause() {
		return true;
	}

	public boolean canSeekBackward() {
		return true;
	}

	public boolean canSeekForward() {
		return true;
	}

	public int getAudioSessionId() {
		return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize treats the video size as the wanted size, so the spec mode decides:
		// UNSPECIFIED uses the video size, while the other modes use the size the parent offers.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		// 保持视频的宽高比
		if (videoWidth > 0 && videoHeight > 0) {
			// Ratios are compared by cross-multiplying to avoid division, e.g. a 1280x720 video in
			// 1080x1080 gives 1280*1080 > 1080*720, so height becomes 1080*720/1280 = 607.
			if (videoWidth * height > width * videoHeight) {
				height = width * videoHeight / videoWidth;
			} else if (videoWidth * height < width * videoHeight) {
				// The opposite case narrows the width, e.g. 720x1280 in 1080x1080 gives width
				// 1080*720/1280 = 607; equal ratios keep both sides.
				width = height * videoWidth / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}
}
