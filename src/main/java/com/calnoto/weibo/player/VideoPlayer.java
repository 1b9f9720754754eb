/*
 * Drives video playback for the live-details screen: it wraps an FFmpegPlayer and binds the
 * activity's portrait and fullscreen controls, seek bar and volume controls to it. The caller sets
 * the activity and the zoom-button listener, calls initUI, and then calls setDataSource. The
 * player's listener callbacks then update the icons, the progress bar and the loading overlay.
 * Switching sources and closing both go through a stop cycle: destoryPlay stops the player, and
 * onFFStop frees it, then loads any pending URL or finishes the activity. Controls hide on their
 * own through the handler and lastTouchTime, which every user action refreshes through
 * scheduleHide.
 */
package com.calnoto.weibo.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegListener;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegStreamInfo;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegView;
import com.calnoto.medialib.uplayer.ffmpeg.NotPlayingException;
import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.MainConstants.VIDEO_STATUS;
import com.calnoto.weibo.myview.VerticalSeekBar;
import com.calnoto.weibo.utils.LogUtil;

import java.util.HashMap;

import unnamed.VideoPlayerHandler;
import unnamed.VideoPlayerVolumeSeekListener;
import unnamed.VideoPlayerMuteClickListener;
import unnamed.VideoPlayerToggleListener;
import unnamed.VideoPlayerResetScreenListener;

public class VideoPlayer implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, FFmpegListener {

	/**
	 * True while the user drags a seek bar, so onFFUpdateTime leaves the bar alone and does not
	 * jump it back to the playing position.
	 */
	private boolean tracking = false;

	/**
	 * Set by destoryPlay; onFFStop finishes the activity when it is true, and user input is
	 * ignored while it is set.
	 */
	private boolean destroying = false;

	/**
	 * Time in milliseconds of the last scheduleHide call; 0 means no call yet, which
	 * hideControlsIfIdle treats as idle.
	 */
	private long lastTouchTime = 0;

	/**
	 * Last values reported by onFFUpdateTime, in the same units the player passes as ts and
	 * duration.
	 */
	private long duration = 0;// 总时长

	private long nowTime = 0;// 当前位置

	private FFmpegPlayer player;

	/**
	 * Extra source options, refilled from the activity on every setDataSource and passed on to the
	 * player.
	 */
	private HashMap params = null;

	/**
	 * Must be set before initUI, because that is where it is attached to the zoom button.
	 */
	private View.OnClickListener maxClickListener = null;

	private String url = "";

	public NetLiveDetailsAct activity;

	private RelativeLayout playerContainer;

	private RelativeLayout screenContainer;

	private ImageView netliveImage;

	private FFmpegView videoView;

	private ProgressBar loadingBar;

	private Button playPauseButton;

	private ImageView maxButton;

	private SeekBar progressBar;

	private TextView totalTimeText;

	private TextView currentTimeText;
	private TextView durationText;

	private View portraitControls;

	private View fullTopBar;
	private View fullBottomBar;

	/**
	 * Set when Back leaves fullscreen, so the next control toggle shows the title bar once instead
	 * of hiding it.
	 */
	private boolean backFromFullScreen;

	/**
	 * A URL waiting for the current player to stop; non-null blocks further switches, and
	 * setDataSource clears it.
	 */
	private String toSwitchVideoUrl;

	/**
	 * Set when playback reaches the end, so the play button reloads the source instead of resuming
	 * a stopped player.
	 */
	private boolean finished;

	private Button muteButton;

	private VerticalSeekBar volumeBar;
	private int currentVolume;
	private int maxVolume;

	private AudioManager audioManager;
	private NetLiveDetailsBean liveDetailsBean;

	/* 供 unnamed 包中的 Handler 与监听器访问 */
	public static int setCurrentVolume(VideoPlayer player, int volume) {
		player.currentVolume = volume;
		return volume;
	}

	public static Handler getHandler(VideoPlayer player) {
		return player.handler;
	}

	/**
	 * Hides the controls when at least 5000 ms have passed since the last scheduleHide, or when
	 * none has happened yet; with true as its argument, setControlsVisible always ends in
	 * INVISIBLE.
	 */
	public static void hideControlsIfIdle(VideoPlayer player) {
		if (System.currentTimeMillis() - player.lastTouchTime >= 5000L
				|| 0L == player.lastTouchTime) {
			player.setControlsVisible(true);
		}
	}

	public static long getPosition(VideoPlayer player) {
		return player.nowTime;
	}

	public static TextView getCurrentTimeText(VideoPlayer player) {
		return player.currentTimeText;
	}

	public static long getDuration(VideoPlayer player) {
		return player.duration;
	}

	public static TextView getTotalTimeText(VideoPlayer player) {
		return player.totalTimeText;
	}

	public static AudioManager getAudioManager(VideoPlayer player) {
		return player.audioManager;
	}

	public static int getCurrentVolume(VideoPlayer player) {
		return player.currentVolume;
	}

	public static VerticalSeekBar getVolumeBar(VideoPlayer player) {
		return player.volumeBar;
	}

	public static Button getMuteButton(VideoPlayer player) {
		return player.muteButton;
	}

	public static void scheduleHideControls(VideoPlayer player) {
		player.scheduleHide();
	}

	public static int getMaxVolume(VideoPlayer player) {
		return player.maxVolume;
	}

	/**
	 * Passes false, which toggles the controls: shown ones hide, and hidden ones show and schedule
	 * a hide.
	 */
	public static void toggleControls(VideoPlayer player) {
		player.setControlsVisible(false);
	}

	public void setLiveDetailsBean(NetLiveDetailsBean liveBean) {
		liveDetailsBean = liveBean;
	}

	public long getNowtime() {
		return nowTime;
	}

	public void setNowtime(long nowTime) {
		this.nowTime = nowTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public HashMap getParams() {
		return params;
	}

	public void setParams(HashMap params) {
		this.params = params;
	}

	public View.OnClickListener getMaxOnClickListener() {
		return maxClickListener;
	}

	public void setMaxOnClickListener(View.OnClickListener maxClickListener) {
		this.maxClickListener = maxClickListener;
	}

	/**
	 * Throws if no player exists yet, because player is created only in setDataSource.
	 */
	public void setSeek(int sMSec) {
		player.seek(sMSec);
	}

	public FFmpegPlayer getFfmpegPlayer() {
		return player;
	}

	/**
	 * 秒数转换为时间标准形式
	 */
	public static String secToTime(int time) {
		// Durations under an hour print as mm:ss and longer ones as hh:mm:ss; for example, 125
		// gives "02:05" and 3725 gives minute 62, hour 1, minute 2, second 5, so "01:02:05".
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0)
			return "00:00";
		else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				// 100 or more hours, meaning 360000 seconds and up, is capped at a fixed string.
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
						+ unitFormat(second);
			}
		}
		return timeStr;
	}

	/**
	 * 个位数补零
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		// Pads only 0 to 9; negative values come back without padding.
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	/**
	 * @return the netliveImage
	 */
	public ImageView getivNetliveImg() {
		return netliveImage;
	}

	public void setActivity(NetLiveDetailsAct activity) {
		this.activity = activity;
	}

	/**
	 * Needs setActivity and initUI to have run first, since it reads activity and videoView.
	 */
	public void setDataSource(String url) {
		// Item selection stays blocked until onFFDataSourceLoaded sets this back to true.
		activity.readToSelectPlayItem = false;
		toSwitchVideoUrl = null;
		finished = false;
		LogUtil.d("VideoPlayer setDataSource:" + url);
		params = activity.getPlayVideoParams();
		this.url = url;
		// The player is built only once and reused until onFFStop frees it and sets it to null.
		if (player == null) {
			videoView.init();
			player = new FFmpegPlayer(videoView, activity);
			player.setMpegListener(this);
		}
		player.setDataSource(url, params);
		// The overlay stays up until the load callback hides it.
		loadingBar.setVisibility(View.VISIBLE);
	}

	public void switchVideoUrl(String url) {
		// Only the first request while a stop is pending counts; the stop happens asynchronously
		// and onFFStop then loads the URL.
		if (toSwitchVideoUrl == null) {
			toSwitchVideoUrl = url;
			destoryPlay(false);
		}
	}

	public void initUI() {
		/* 视频播放器相关 */
		playerContainer = (RelativeLayout) activity
				.findViewById(R.id.ffmpegLayout);
		screenContainer = (RelativeLayout) activity
				.findViewById(R.id.ffmpegScreensLayout);
		videoView = (FFmpegView) activity.findViewById(R.id.videoView);
		loadingBar = (ProgressBar) activity.findViewById(R.id.loadingProgress);
		netliveImage = (ImageView) activity.findViewById(R.id.ffmpegImage);

		fullTopBar = activity.findViewById(R.id.liveDetails_title_play_top_rl);
		portraitControls = activity.findViewById(R.id.hideBarLayout);
		fullBottomBar = activity
				.findViewById(R.id.liveDetails_title_play_bottom_rl);

		progressBar = (SeekBar) activity.findViewById(R.id.barSeek);
		progressBar.setOnSeekBarChangeListener(this);
		currentTimeText = (TextView) activity.findViewById(R.id.timeNow);
		totalTimeText = (TextView) activity.findViewById(R.id.timeTotal);
		durationText = (TextView) activity.findViewById(R.id.notfull_timespit);

		playPauseButton = (Button) activity.findViewById(R.id.btnPause);
		playPauseButton.setOnClickListener(this);

		maxButton = (ImageView) activity.findViewById(R.id.netlive_max);
		maxButton.setOnClickListener(maxClickListener);

		muteButton = (Button) activity
				.findViewById(R.id.liveDetails_fullscreen_volume_btn);
		// The later call below replaces this listener, so mute clicks go to
		// VideoPlayerMuteClickListener and never reach onClick.
		muteButton.setOnClickListener(this);
		volumeBar = (VerticalSeekBar) activity
				.findViewById(R.id.liveDetails_fullscreen_volumeProgress_sb);
		audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
		volumeBar.setMax(maxVolume);

		// Until fullScreen, onKeyDown or setCurrentVolume writes currentVolume, it is still 0, so
		// the mute icon shows at startup.
		if (currentVolume == 0) {
			muteButton.setBackgroundResource(R.drawable.volume_btn_silence);
		}
		volumeBar.setOnSeekBarChangeListener(new VideoPlayerVolumeSeekListener(
				this));
		muteButton
				.setOnClickListener(new VideoPlayerMuteClickListener(this));
		videoView.setOnClickListener(new VideoPlayerToggleListener(this));

		// init screen size
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH / 16 * 9);
		playerContainer.setLayoutParams(params);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH / 16 * 9);
		screenContainer.setLayoutParams(params2);
		netliveImage.setLayoutParams(params2);
		videoView.setLayoutParams(params2);
	}

	/**
	 * 判断当前视频播放状态
	 * 
	 */
	public void checkIsLive(NetLiveDetailsBean liveBean) {
		LogUtil.i("NetLiveDetailsAct_status" + liveBean.getStatus());
		// The bean's status is a string holding the ordinal of a VIDEO_STATUS value, so the check
		// compares against that ordinal turned into text. Throws if liveBean is null.
		if (liveBean.getStatus().equals(
				String.valueOf(VIDEO_STATUS.VIDEO_TRANSCOD_CUCCEED.ordinal()))) {// 点播视频
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setClickable(true);
		} else if (liveBean.getStatus().equals(
				String.valueOf(VIDEO_STATUS.VIDEO_PLAYING.ordinal()))) {// 直播视频
			progressBar.setVisibility(View.GONE);
			totalTimeText.setVisibility(View.INVISIBLE);
			durationText.setVisibility(View.INVISIBLE);
		} else { // 回看视频
			portraitControls.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Null-safe, so a missing bean counts as not live.
	 */
	private boolean isLivePlaying() {
		return liveDetailsBean != null
				&& String.valueOf(VIDEO_STATUS.VIDEO_PLAYING.ordinal()).equals(
						liveDetailsBean.getStatus());
	}

	/**
	 * Live and recorded playback use different drawables. Re-enabling the button undoes the
	 * disable in resumePause once the player reports back.
	 */
	private void setPlayIcon() {
		if (isLivePlaying()) {
			playPauseButton.setBackgroundResource(R.drawable.live_play_play);
		} else {
			playPauseButton
					.setBackgroundResource(R.drawable.lction_btn_weibochat_live_pause);
		}
		playPauseButton.setEnabled(true);
	}

	private void setPauseIcon() {
		if (isLivePlaying()) {
			playPauseButton.setBackgroundResource(R.drawable.live_play_pause);
		} else {
			playPauseButton
					.setBackgroundResource(R.drawable.lction_btn_weibochat_live_play);
		}
		playPauseButton.setEnabled(true);
	}

	/**
	 * With toggle true the result is always INVISIBLE. With false, visible controls hide, and
	 * hidden ones show and schedule a hide. The fullscreen bars and the portrait bar are handled
	 * separately, based on activity.isFulled.
	 */
	private void setControlsVisible(boolean toggle) {
		int visible = toggle ? View.INVISIBLE : View.VISIBLE;
		if (activity.isFulled) { // 全屏
			if (fullTopBar.getVisibility() == View.VISIBLE) {
				visible = View.INVISIBLE;

			} else {
				if (!toggle) {
					scheduleHide(); // 安排隐藏
				}
			}
			// The flag is used once and then cleared, so only the first toggle after leaving
			// fullscreen forces the title visible.
			if (backFromFullScreen) {
				backFromFullScreen = false;
				activity.netliveTitleRL.setVisibility(View.VISIBLE);

			} else {
				activity.netliveTitleRL.setVisibility(visible);
			}
			fullTopBar.setVisibility(visible);
			fullBottomBar.setVisibility(visible);
			LogUtil.i("VideoPlayer_showAndHide_visiable_if : " + visible
					+ "/ activity.isFulled: " + activity.isFulled);
		} else { // 小屏
			if (portraitControls.getVisibility() == View.VISIBLE) {
				visible = View.INVISIBLE;
			} else {
				if (!toggle) {
					scheduleHide(); // 安排隐藏
				}
			}
			portraitControls.setVisibility(visible);
			LogUtil.i("VideoPlayer_showAndHide_visiable_else : " + visible
					+ "/ activity.isFulled: " + activity.isFulled);
		}
	}

	/**
	 * Records the touch time and queues message 100002 for 5000 ms later; because lastTouchTime is
	 * refreshed here, hideControlsIfIdle skips earlier queued messages that arrive within 5 s of a
	 * newer touch.
	 */
	private void scheduleHide() {
		lastTouchTime = System.currentTimeMillis();
		handler.sendEmptyMessageDelayed(100002, 5000L);
	}

	private Handler handler = new VideoPlayerHandler(this);

	/**
	 * Disables the button until onFFResume or onFFPause resets the icon, which blocks double taps
	 * while the player changes state.
	 */
	public void resumePause() {
		if (!destroying) {
			playPauseButton.setEnabled(false);
			if (player == null) {
				return;
			}
			if (player.isPlaying()) {
				player.pause();

			} else {
				player.resume();
				checkSdkVersion();
			}
		}
	}

	private static void checkSdkVersion() {
		if (Build.VERSION.SDK_INT < 14) {
			int result = Build.VERSION.SDK_INT;
		}
	}

	/**
	 * FFmpeg Listener
	 */
	@Override
	public void onFFDataSourceLoaded(FFmpegError error, FFmpegStreamInfo[] sif) {
		// The same path handles success and error: the overlays hide and the play icon is set, and
		// only success resumes playback.
		scheduleHide();
		activity.readToSelectPlayItem = true;
		loadingBar.setVisibility(View.INVISIBLE);
		netliveImage.setVisibility(netliveImage.INVISIBLE);

		setPlayIcon();
		if (error != null) {
			Toast.makeText(activity, R.string.live_server_not_reached,
					Toast.LENGTH_LONG).show();
		} else {
			player.resume();
			LogUtil.i("onFFDataSourceLoaded ");
		}
	}

	@Override
	public void onFFResume(NotPlayingException e) {
		setPauseIcon();
		checkSdkVersion();
	}

	@Override
	public void onFFPause(NotPlayingException e) {
		setPlayIcon();
	}

	@Override
	public void onFFStop() {
		LogUtil.i("onFFStop-----");
		// Clears the listener and frees the player; nulling it makes the next setDataSource build
		// a fresh FFmpegPlayer.
		if (player != null) {
			player.setMpegListener(null);
			player.dealloc();
			player = null;
		}

		// Here the stop started by switchVideoUrl finishes by loading the pending URL.
		if (toSwitchVideoUrl != null) {
			LogUtil.d("VideoPlayer toSwitchVideoUrl setDataSource:"
					+ toSwitchVideoUrl);
			setDataSource(toSwitchVideoUrl);
		}

		// Here the stop started by destoryPlay(true) finishes by closing the screen after playback
		// has been torn down.
		if (destroying) {
			activity.finish();
		}
	}

	@Override
	public void onFFUpdateTime(int ts, int duration, boolean finished) {
		LogUtil.d("onFFUpdateTime cts:" + ts + " mTracking:" + tracking
				+ " " + finished);
		// Progress is ignored while the user drags, so the bar keeps the dragged position until
		// onStopTrackingTouch seeks.
		if (!tracking) {
			this.duration = duration;
			this.nowTime = ts;
			handler.sendEmptyMessage(100003);
			progressBar.setMax(duration); // 设置最大值
			progressBar.setProgress(ts); // 进度条跟着播放位置走
		}

		if (finished) {
			this.finished = finished;

			setPlayIcon();
			progressBar.setProgress(0);
			currentTimeText.setText("00:00");
			// Passes the current pending value. If none is pending it stores null and stops the
			// player, so onFFStop loads nothing. If one is already pending, nothing happens.
			switchVideoUrl(toSwitchVideoUrl);
			activity.playNext();
		}
	}

	@Override
	public void onFFSeeked(NotPlayingException e) {
		// Seek bar and overlays are restored only on success; onStopTrackingTouch disabled the bar
		// before seeking.
		if (e == null) {
			netliveImage.setVisibility(View.INVISIBLE);
			loadingBar.setVisibility(View.INVISIBLE);
			progressBar.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPause:
		case R.id.liveDetails_fullscreen_pause_btn:
			scheduleHide();
			LogUtil.i("VideoPlayer_mIsFinished : " + finished);
			// After the end the player has been stopped, so the source is loaded again through the
			// activity instead of resumed.
			if (finished) {
				finished = false;
				activity.setDataSource(getUrl());
				return;
			}
			resumePause();
			break;
		default:
			// Any other view routed to this listener throws; only the two play/pause buttons are
			// expected here.
			throw new RuntimeException();
		}
	}

	/**
	 * Leaves fullscreen by pointing the progress, time and play/pause fields back at the portrait
	 * widgets and bringing back the 16:9 sizes.
	 */
	public void resetScreen() {
		scheduleHide();
		portraitControls.setVisibility(View.VISIBLE);
		fullTopBar.setVisibility(View.INVISIBLE);
		fullBottomBar.setVisibility(View.INVISIBLE);
		progressBar = (SeekBar) activity.findViewById(R.id.barSeek);
		progressBar.setOnSeekBarChangeListener(this);
		currentTimeText = (TextView) activity.findViewById(R.id.timeNow);
		totalTimeText = (TextView) activity.findViewById(R.id.timeTotal);

		playPauseButton = (Button) activity.findViewById(R.id.btnPause);
		playPauseButton.setOnClickListener(this);
		maxButton = (ImageView) activity.findViewById(R.id.netlive_max);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH / 16 * 9);
		playerContainer.setLayoutParams(params);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH / 16 * 9);
		screenContainer.setLayoutParams(params2);
		videoView.setLayoutParams(params2);
		LogUtil.i("VideoPlayer_resetScreen");

		maxButton.setBackgroundResource(R.drawable.lction_pop_bg_zoom);
		maxButton.setOnClickListener(maxClickListener);

		// The icon is fixed only when paused, because the portrait button may still show the wrong
		// state after the swap.
		if (player != null && player.isPaused()) {
			setPlayIcon();
		}
	}

	/**
	 * Points the progress bar, time texts and play/pause button at their fullscreen widgets, so
	 * later updates, including those made through the static getters, go there.
	 */
	public void fullScreen() {
		portraitControls.setVisibility(View.INVISIBLE);
		fullTopBar.setVisibility(View.VISIBLE);
		fullBottomBar.setVisibility(View.VISIBLE);
		// The volume is read from the system here, so the bar matches any change made outside the
		// app.
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
		volumeBar.setProgress(currentVolume);

		progressBar = (SeekBar) activity
				.findViewById(R.id.liveDetails_fullscreen_play_progress_sb);
		progressBar.setOnSeekBarChangeListener(this);
		currentTimeText = (TextView) activity
				.findViewById(R.id.liveDetails_fullscreen_nowTime_tv);
		totalTimeText = (TextView) activity
				.findViewById(R.id.liveDetails_fullscreen_endTime_tv);
		durationText = (TextView) activity
				.findViewById(R.id.liveDetails_fullscreen_duration_tv);

		playPauseButton = (Button) activity
				.findViewById(R.id.liveDetails_fullscreen_pause_btn);
		playPauseButton.setOnClickListener(this);

		maxButton = (ImageView) activity.findViewById(R.id.full_iv_changescreen_btn);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		playerContainer.setLayoutParams(params);
		screenContainer.setLayoutParams(params);
		netliveImage.setLayoutParams(params);
		videoView.setLayoutParams(params);
		if (player != null) {
			if (player.isPlaying()) {
				setPauseIcon();
			}
			// Reapplies the live or on-demand layout to the fullscreen widgets; liveDetailsBean
			// must be set or this throws.
			checkIsLive(liveDetailsBean);
			maxButton.setBackgroundResource(R.drawable.lction_btn_minscreen);
			maxButton.setOnClickListener(new VideoPlayerResetScreenListener(
					this));
		}
	}

	/**
	 * With a player, teardown finishes in onFFStop, which frees it and finishes the activity if
	 * asked; without one, the activity finishes here.
	 */
	public void destoryPlay(boolean destroyActivity) {
		LogUtil.i("destoryPlay-----");
		destroying = destroyActivity;
		if (player != null) {
			player.destroy();
			player.stop();
		} else {
			if (destroyActivity) {
				activity.finish();
			}
		}
	}

	public void pausePlay() {
		LogUtil.i("pausePlay-----");
		if (player != null) {
			player.pause();
		}
	}

	public void resumePlay() {
		LogUtil.i("resumePlay-----");
		if (player != null) {
			player.resume();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Dragging is allowed only when no load or seek is in progress, which the visible loading
		// bar shows.
		if (loadingBar.getVisibility() == View.INVISIBLE) {
			seekBar.setEnabled(true);
			tracking = true;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (!destroying) {
			scheduleHide();
			if (loadingBar.getVisibility() == View.INVISIBLE) {
				int value = seekBar.getProgress();
				LogUtil.d("onStopTrackingTouch  progress:" + value);
				// Dragging to the very end moves to the next item instead of seeking.
				if (value == seekBar.getMax()) {
					activity.playNext();
					tracking = false;
				} else {
					// Disabled until onFFSeeked reports a successful seek.
					seekBar.setEnabled(false);

					// Resumes first if paused, so playback runs again from the new position.
					if (player != null && player.isPaused()) {
						resumePause();
					}
					if (player != null) {
						// The bar's maximum was set to the reported duration, so its progress is
						// in the same units the player reports.
						player.seek(seekBar.getProgress());
					}
					loadingBar.setVisibility(View.VISIBLE);
					loadingBar.bringToFront();
					tracking = false;
				}

			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in fullscreen returns to portrait, and otherwise it tears down playback and closes
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.isFulled()) {
				backFromFullScreen = true;
				setControlsVisible(false);
				activity.resetScreen();
			} else {
				destoryPlay(true);
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
			// Steps down one level with a floor of 0, so a level of 5 becomes 4 and 0 stays 0; the
			// pre-decrement also updates currentVolume for the bar and icon below.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVolume <= 0 ? 0 : --currentVolume,
					AudioManager.FLAG_SHOW_UI);
			volumeBar.setProgress(currentVolume); // 进度条
			if (currentVolume <= 0) {
				currentVolume = 0;
				muteButton.setBackgroundResource(R.drawable.volume_btn_silence);
			} else
				muteButton.setBackgroundResource(R.drawable.volume_btn);
			scheduleHide();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
			// Steps up one level with a ceiling of maxVolume, so at the maximum it stays there.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume >= maxVolume ? maxVolume : ++currentVolume,
					AudioManager.FLAG_SHOW_UI);
			volumeBar.setProgress(currentVolume); // 进度条
			if (currentVolume <= 0) {
				currentVolume = 0;
				muteButton.setBackgroundResource(R.drawable.volume_btn_silence);
			} else
				muteButton.setBackgroundResource(R.drawable.volume_btn);
			scheduleHide();
		}
		// Every key, including ones not handled above, is reported as consumed.
		return true;
	}

	public String getToSwitchVideoUrl() {
		return toSwitchVideoUrl;
	}


}
