/*
 * Shows a full-screen, landscape player for one video, with play/pause, seek, volume and back
 * controls drawn over an FFmpegSurfaceView. onCreate reads the title, the "url", an optional
 * "encryption_key" and an "isLive" flag from the intent, wires up the views and listeners, and
 * starts loading the source. The player's callbacks then move the state along: loaded leads to a
 * resume, resume and pause swap the play-button image, and time updates fill in the seek bar and
 * the stored times. Closing goes through finishPlayback, which sets finishRequested and stops the
 * player; onFFStop then releases the player and finishes the activity. The static accessors give
 * the listener and handler classes in another package access to the private fields.
 */
package com.calnoto.weibo.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegListener;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegStreamInfo;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegSurfaceView;
import com.calnoto.medialib.uplayer.ffmpeg.NotPlayingException;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;

import java.io.File;
import java.util.HashMap;

import unnamed.VideoActivityDialogClickListener;
import unnamed.VideoActivityDialogCancelListener;
import unnamed.VideoActivityPlayPauseClickListener;
import unnamed.VideoActivityVolumeSeekListener;
import unnamed.VideoActivityMuteClickListener;
import unnamed.VideoActivitySeekBackListener;
import unnamed.VideoActivitySeekForwardListener;
import unnamed.VideoActivityToggleControlsListener;
import unnamed.VideoActivityHandler;

/**
 * This activity plays a video from a specified URI.
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, FFmpegListener {
	private int itemId;
	private HashMap dataSourceOptions;
	private FFmpegPlayer mediaPlayer;

	private View videoPanel;
	private ProgressBar loadingProgress;

	private SeekBar progressSeekBar;
	private SeekBar volumeSeekBar;

	private FFmpegSurfaceView videoView;
	private int maxVolume;
	private int currentVolume;
	private AudioManager audioManager;

	private Button muteButton;
	private Button rewindButton;
	private Button fastForwardButton;
	private Button playButton;
	private RelativeLayout topPanel;
	private RelativeLayout bottomPanel;
	private RelativeLayout backLayout;
	private LinearLayout controlBar;
	private TextView titleView;
	private TextView currentTimeView;
	private TextView durationView;
	private TextView positionView;

	private String attachTitle;
	/**
	 * True while the user drags the progress bar, so time updates do not move the thumb out from
	 * under the finger.
	 */
	private boolean seeking = false;
	/**
	 * Time in milliseconds of the last control action, set by resetControlTimer together with a
	 * delayed 100002 message.
	 */
	private long lastActionTime = 0L;

	/**
	 * Length and current position as last given by onFFUpdateTime; both stay 0 until the first
	 * update arrives.
	 */
	private long duration = 0L;
	private long currentTime = 0L;
	
	/**
	 * A live stream hides the rewind and fast-forward buttons and the bottom panel in
	 * updateControlVisibility.
	 */
	private boolean isLive = false;

	/**
	 * Set by finishPlayback so that the onFFStop caused by the stop also finishes the activity;
	 * onFFStop clears it again.
	 */
	private boolean finishRequested = false;

	/**
	 * Receives the delayed messages 100001, 100002 and 100003; onDestroy removes all three so none
	 * is handled after the views are gone.
	 */
	private Handler handler = new VideoActivityHandler(this);

	// 供 unnamed 包中的 Handler 与监听器访问
	public static Handler getHandler(VideoActivity a) { return a.handler; }
	public static FFmpegPlayer getMediaPlayer(VideoActivity a) { return a.mediaPlayer; }
	public static AudioManager getAudioManager(VideoActivity a) { return a.audioManager; }
	public static int getMaxVolume(VideoActivity a) { return a.maxVolume; }
	public static int getCurrentVolume(VideoActivity a) { return a.currentVolume; }
	/**
	 * Stores the new volume and returns the stored value.
	 */
	public static int setCurrentVolume(VideoActivity a, int volume) { return a.currentVolume = volume; }
	public static SeekBar getProgressSeekBar(VideoActivity a) { return a.progressSeekBar; }
	public static SeekBar getVolumeSeekBar(VideoActivity a) { return a.volumeSeekBar; }
	public static Button getMuteButton(VideoActivity a) { return a.muteButton; }
	public static RelativeLayout getTopPanel(VideoActivity a) { return a.topPanel; }
	public static LinearLayout getControlBar(VideoActivity a) { return a.controlBar; }
	public static TextView getCurrentTimeView(VideoActivity a) { return a.currentTimeView; }
	public static TextView getDurationView(VideoActivity a) { return a.durationView; }
	public static TextView getPositionView(VideoActivity a) { return a.positionView; }
	public static long getLastActionTime(VideoActivity a) { return a.lastActionTime; }
	public static long getCurrentTime(VideoActivity a) { return a.currentTime; }
	public static long getDuration(VideoActivity a) { return a.duration; }
	public static void restartControlTimer(VideoActivity a) { a.resetControlTimer(); }
	public static void updateControls(VideoActivity a) { a.updateControlVisibility(); }
	public static void requestFinish(VideoActivity a) { a.finishPlayback(); }

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGB_565);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DITHER);
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);

		// 全屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		getWindow().setBackgroundDrawable(null);
		// 横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.player);

		// 获取相关数据
		Bundle bundle = getIntent().getExtras();
		// getExtras is read without a null check, so the intent must carry extras.
		attachTitle = (String) bundle.getString("attachTitle");
		itemId = bundle.getInt("itemId");
		// isLive is optional and stays false when the extra is missing.
		if (bundle.containsKey("isLive")){
			isLive  = bundle.getBoolean("isLive");
		}

		// 设置SeekBar监听器
		progressSeekBar = (SeekBar) findViewById(R.id.controller_seekbar);
		progressSeekBar.setOnSeekBarChangeListener(this);

		// 播放按钮与返回按钮
		playButton = (Button) findViewById(R.id.play_btn);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		playButton.setOnClickListener(new VideoActivityPlayPauseClickListener(this));

		videoPanel = findViewById(R.id.control_bar);
		loadingProgress = (ProgressBar) findViewById(R.id.progress_horizontal);
		muteButton = (Button) findViewById(R.id.mute_btn);
		videoView = (FFmpegSurfaceView) findViewById(R.id.video_view);
		volumeSeekBar = (SeekBar) findViewById(R.id.controller_seekbar2);

		rewindButton = (Button) findViewById(R.id.rew_btn);
		fastForwardButton = (Button) findViewById(R.id.ff_btn);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setMax(maxVolume);
		currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setProgress(currentVolume);

		topPanel = (RelativeLayout) findViewById(R.id.toolbar_title);
		bottomPanel = (RelativeLayout) findViewById(R.id.video_panel);
		controlBar = (LinearLayout) findViewById(R.id.control_bar);
		controlBar.setClickable(true);

		titleView = (TextView) findViewById(R.id.toolbar_title_text);
		titleView.setText(attachTitle);
		currentTimeView = (TextView) findViewById(R.id.time_current);
		durationView = (TextView) findViewById(R.id.player_duration);
		positionView = (TextView) findViewById(R.id.player_location);

		// The first 100001 message is posted one second after creation.
		handler.sendEmptyMessageDelayed(100001, 1000);

		resetControlTimer();

		// Shows the muted icon from the start when the music stream is already at zero.
		if (currentVolume == 0) {
			muteButton.setBackgroundResource(R.drawable.novoice);
		}

		volumeSeekBar
				.setOnSeekBarChangeListener(new VideoActivityVolumeSeekListener(
						this));
		muteButton.setOnClickListener(new VideoActivityMuteClickListener(this));

		// duration is still 0 at this point, so the step is 0 / 30 + 1 = 1 for both seek buttons.
		int seekStep = (int) (duration / 30 + 1);

		rewindButton
				.setOnClickListener(new VideoActivitySeekBackListener(this,
						seekStep));
		fastForwardButton
				.setOnClickListener(new VideoActivitySeekForwardListener(this,
						seekStep));
		videoView.setOnClickListener(new VideoActivityToggleControlsListener(
				this));
		updateControlVisibility();

		dataSourceOptions = new HashMap();
		File file = new File(Environment.getExternalStorageDirectory(),
				"Roboto.ttf");
		dataSourceOptions.put("ass_default_font_path", file.getAbsolutePath());

		// 获取播放URL
		Intent intent = getIntent();
		String source = intent.getStringExtra("url");
		// A missing "url" extra stops creation with an IllegalArgumentException.
		if (source == null) {
			throw new IllegalArgumentException(String.format(
					"\"%s\" did not provided", "url"));
		}
		// An optional key is passed to the player under the "aeskey" option.
		if (intent.hasExtra("encryption_key")) {
			dataSourceOptions.put("aeskey",
					intent.getStringExtra("encryption_key"));
		}
		playButton.setBackgroundResource(R.drawable.playbar_play_button);
		playButton.setEnabled(true);
		videoView.init();

		mediaPlayer = null;
		// The player draws into videoView, so the view is initialised first, and the surface is
		// started before the source is set.
		mediaPlayer = new FFmpegPlayer(videoView, this, false);
		mediaPlayer.setMpegListener(this);
		mediaPlayer.startSurfaceView();
		mediaPlayer.setDataSource(source, dataSourceOptions);
	}

	@Override
	protected void onRestart() {
		LogUtil.e("VideoAcivity status  onRestart videoView:" + videoView);
		// On restart the surface is rebuilt and its threads restarted before the player is
		// resumed.
		if (videoView != null) {
			videoView.destroy();
			videoView.toThreadOnReStart();
			videoView.resume();// 初始化surfaceView 生成相应线程 后再start 种子子 线程
			if (mediaPlayer != null)
				mediaPlayer.resume();
		}

		super.onRestart();
	}

	@Override
	protected void onStart() {
		LogUtil.e("VideoAcivity status  onStart");
		super.onStart();
	}

	@Override
	protected void onPause() {
		LogUtil.e("VideoAcivity status  onPause----- mpegPlayer:"
				+ mediaPlayer);
		// The button stays disabled until onFFPause or onFFResume reports the new state.
		playButton.setEnabled(false);

		if (mediaPlayer != null)
			mediaPlayer.pause();

		super.onPause();
	}

	@Override
	protected void onResume() {
		LogUtil.e("VideoAcivity status  onResume----- mpegPlayer:"
				+ mediaPlayer);
		super.onResume();
	}

	/**
	 * 销毁方法
	 */
	@Override
	protected void onDestroy() {
		videoPanel.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.VISIBLE);
		videoView.setVisibility(View.INVISIBLE);
		videoView = null;
		// Removes every pending handler message so none touches views of a destroyed activity.
		handler.removeMessages(100001);
		handler.removeMessages(100002);
		handler.removeMessages(100003);
		if (mediaPlayer != null) {
			// The listener is removed first, so the stop caused by destoryPlay does not call
			// onFFStop and finish again.
			mediaPlayer.setMpegListener(null);
			destoryPlay();
			mediaPlayer.dealloc();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_btn:
			resumePause();
			break;
		case R.id.back_layout:
			finishPlayback();
			break;
		default:
			// Only the back area is expected here; any other view id throws.
			throw new RuntimeException();
		}
	}

	private void finishPlayback() {
		LogUtil.i("tag", String.format(
				"stopMPlayer old_finishActivity:%s new_finishActivity:%s",
				String.valueOf(finishRequested), String.valueOf(true)));
		finishRequested = true;
		destoryPlay();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// result is set only for the volume keys, which are handled here.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 点物理返回按键 播放要退出
			finishPlayback();
			// The player is released here at once, without waiting for onFFStop, and the activity
			// finishes at once.
			if (mediaPlayer != null) {
				mediaPlayer.setMpegListener(null);
				mediaPlayer.dealloc();
				mediaPlayer = null;
			}
			finish();

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Pre-decrement updates the field as well, and the flags value 0 shows no system
			// volume panel; for example, 5 becomes 4, and 0 stays 0.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVolume <= 0 ? 0 : --currentVolume, 0);
			volumeSeekBar.setProgress(currentVolume);
			if (currentVolume <= 0) {
				currentVolume = 0;
				muteButton.setBackgroundResource(R.drawable.novoice);
			} else {
				muteButton.setBackgroundResource(R.drawable.voice);
			}

			resetControlTimer();
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Same as volume down but capped at maxVolume; for example, with a maximum of 15, a
			// value of 15 stays 15 and 14 becomes 15.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVolume >= maxVolume ? maxVolume : ++currentVolume, 0);
			volumeSeekBar.setProgress(currentVolume);
			if (currentVolume <= 0) {
				currentVolume = 0;
				muteButton.setBackgroundResource(R.drawable.novoice);
			} else {
				muteButton.setBackgroundResource(R.drawable.voice);
			}
			resetControlTimer();
			result = true;
		}
		// Only the volume keys report the event as handled, so the system does not change the
		// volume a second time.
		return result;
	}

	@Override
	public void onFFUpdateTime(int cureTimeS, int videoDurationS,
			boolean isFinished) {
		// Skipped during a drag; the bar's range is the duration, so progress and maximum use the
		// same unit.
		if (!seeking) {
			this.duration = videoDurationS;
			this.currentTime = cureTimeS;
			handler.sendEmptyMessage(100003);
			LogUtil.i("videoDurationS---" + videoDurationS + ",currentTimeS-"
					+ cureTimeS);
			progressSeekBar.setMax(videoDurationS);
			progressSeekBar.setProgress(cureTimeS);
		}
		LogUtil.i("onFFUpdateTime cureTimeS:" + cureTimeS
				+ " videoDurationS:" + videoDurationS + " isFinished:"
				+ isFinished);
		// The end of the stream takes the same path as the back button, so the activity closes
		// after the player stops.
		if (isFinished) {
			finishPlayback();
		}
	}

	@Override
	public void onFFDataSourceLoaded(FFmpegError exception,
			FFmpegStreamInfo[] Infos) {
		// A load error shows a dialog whose button and cancel listeners decide what happens next.
		if (exception != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.unable_play_video));
			builder.setPositiveButton(R.string.ok,
					new VideoActivityDialogClickListener(this));
			builder.setOnCancelListener(new VideoActivityDialogCancelListener(this));
			builder.create().show();
		} else {
			playButton.setBackgroundResource(R.drawable.playbar_play_button);
			playButton.setEnabled(true);
			videoPanel.setVisibility(View.VISIBLE);
			loadingProgress.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
			// The player is not yet playing here, so resumePause resumes it and playback starts.
			resumePause();
		}
	}

	private static void checkApiLevel() {
		final int apiLevel = Build.VERSION.SDK_INT;

		if (apiLevel < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			final int deviceApiLevel = Build.VERSION.SDK_INT;

		}
	}

	public void resumePause() {
		// Disabled until a pause or resume callback arrives, so a second tap cannot toggle the
		// player before the first toggle is confirmed.
		playButton.setEnabled(false);
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
			else {
				mediaPlayer.resume();
				checkApiLevel();
			}
		}
	}

	@Override
	public void onFFResume(NotPlayingException exception) {
		// While playing, the button shows the stop image; onFFPause puts the play image back.
		playButton.setBackgroundResource(R.drawable.playbar_stop_button);
		playButton.setEnabled(true);
		checkApiLevel();
	}

	@Override
	public void onFFPause(NotPlayingException exception) {
		playButton.setBackgroundResource(R.drawable.playbar_play_button);
		playButton.setEnabled(true);
	}

	@Override
	public void onFFSeeked(NotPlayingException exception) {

	}

	@Override
	public void onFFStop() {
		LogUtil.e("VideoAcivity onFFStop----- mpegPlayer" + mediaPlayer
				 + "finishActivity----" + finishRequested);
		// Releases the player in every case; the activity finishes only when finishPlayback asked
		// for it.
		if (mediaPlayer != null) {
			mediaPlayer.setMpegListener(null);
			mediaPlayer.dealloc();
			mediaPlayer = null;
		}
		if (finishRequested) {
			finishRequested = false;
			finish();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		// A paused player is resumed before the seek, so dropping the thumb always continues
		// playback from the new position.
		if (mediaPlayer.isPaused()) {
			resumePause();
		}
		mediaPlayer.seek(arg0.getProgress());
		seeking = false;
	}

	private void updateControlVisibility() {
		if (isLive) {
			rewindButton.setVisibility(View.GONE);
			fastForwardButton.setVisibility(View.GONE);
			bottomPanel.setVisibility(View.GONE);
		} else {
			bottomPanel.setVisibility(View.VISIBLE);
			bottomPanel.setClickable(true);
		}
	}

	private void resetControlTimer() {
		// Each call records the time and posts another 5-second 100002 message, so earlier
		// messages are still pending.
		lastActionTime = System.currentTimeMillis();
		handler.sendEmptyMessageDelayed(100002, 5000);
	}

	/**
	 * int过来的秒,例如: 02:00:00 , 00:05:00
	 * 
	 * @param second
	 * @return
	 */
	public static String secToTime(int second) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int sec = 0;
		// Zero and negative values give "00:00", and under an hour only minutes and seconds are
		// shown; for example, 125 gives "02:05".
		if (second <= 0)
			return "00:00";
		else {
			minute = second / 60;
			if (minute < 60) {
				sec = second % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(sec);
			} else {
				// For example, 3725 gives 62 minutes, so hour 1, minute 2 and sec 3725 - 3600 -
				// 120 = 5, which makes "01:02:05".
				hour = minute / 60;
				// Any length over 99 hours, such as 360000 seconds (100 hours), is shown as
				// "99:59:59".
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				sec = second - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
						+ unitFormat(sec);
			}
		}
		return timeStr;
	}

	public static String unitFormat(int i) {
		String retStr = null;
		// Pads 0 to 9 to two digits, so 7 gives "07"; 10 and above, and negative values, are left
		// as they are.
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	public void destoryPlay() {
		if (mediaPlayer != null) {
			// Uses the same destroy-then-stop order as the sound player; the stop is what leads to
			// onFFStop.
			mediaPlayer.destroy();
			mediaPlayer.stop();
		}
	}
}
