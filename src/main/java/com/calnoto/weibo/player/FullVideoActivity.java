/*
 * Runs full-screen landscape playback of one video through an FFmpegPlayer. onCreate reads the
 * URL, resume position, status and title from the intent extras, wires the controls, and hands the
 * URL to the player. From then on the player's callbacks drive the play button, the progress bar
 * and the loading views. A Handler and the listener objects built with this activity reach its
 * private state through the static accessors at the end. Leaving goes through stopPlayback, which
 * sets finishActivity and stops the player; finishWithResult then returns the last reported
 * position with result code 333 and finishes, once per setting of the flag.
 */
package com.calnoto.weibo.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegListener;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegStreamInfo;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegSurfaceView;
import com.calnoto.medialib.uplayer.ffmpeg.NotPlayingException;
import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants.VIDEO_STATUS;
import com.calnoto.weibo.myview.VerticalSeekBar;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;

import java.io.File;
import java.util.HashMap;

import unnamed.FullVideoDialogCancelListener;
import unnamed.FullVideoDialogClickListener;
import unnamed.FullVideoHandler;
import unnamed.ControlsToggleClickListener;
import unnamed.PopupTouchListener;
import unnamed.ResolutionClickListener;
import unnamed.ResolutionItemClickListener;
import unnamed.VolumeMuteClickListener;
import unnamed.VolumeSeekBarListener;

/**
 * 全屏视频播放界面
 *
 * 根据视频状态设置控件，加载数据源后开始播放，加载失败时弹出提示对话框
 */
@SuppressWarnings("deprecation")
public class FullVideoActivity extends BaseActivity implements OnClickListener,
		OnSeekBarChangeListener, FFmpegListener {
	/**
	 * 播放的URL地址
	 */
	private String playUrl;
	/**
	 * 上次继续时间
	 */
	private long passTime;
	/**
	 * 视频状态
	 */
	private String status;
	/**
	 * 视频标题
	 */
	private String title;
	/**
	 * 播放停止后是否结束Activity
	 */

	private boolean finishActivity = false;
	// 播放进度SeekBar
	private SeekBar progressSeekBar;
	// 当前播放时间TextView
	private TextView currentTimeView;
	// 总时间TextView
	private TextView durationView;
	/**
	 * Disabled while a pause or resume request is pending; onFFPause and onFFResume enable it
	 * again.
	 */
	private ImageButton playButton;
	private TextView titleView;
	// 播放窗口View
	private FFmpegSurfaceView surfaceView;

	/**
	 * Ranges from 0 to maxVolume of the music stream and is kept in step with the volume keys in
	 * onKeyDown.
	 */
	private VerticalSeekBar volumeSeekBar;

	private ProgressBar loadingBar; // 进度条,加载中。。。
	// 顶部 标题的栏布局
	private RelativeLayout topBar;
	// 底部进度条布局
	private RelativeLayout bottomBar;
	// 底部标题指示栏
	private LinearLayout touchLayout;

	// 背景图片
	private FrameLayout coverLayout;

	// 清晰度切换
	private TextView qualityView;
	// 消除音量按钮
	private Button volumeButton;
	/**
	 * Built anew each time the quality menu opens; null before the first opening and again after
	 * clearPopupWindow.
	 */
	private PopupWindow menuPopup; // 弹框

	private AudioManager audioManager;
	/**
	 * currentVolume caches the music stream level, but onKeyDown re-reads the system level before
	 * each step rather than relying on this cache.
	 */
	private int maxVolume, currentVolume;

	// 用于控制设置播放的当前秒数，是否在用户操作过程中
	private boolean seeking = false;

	// 最后操作时间，最后一次点击和划动的时间
	private long lastActionTime = 0;

	// 视频长度
	private long duration = 0;

	// 当前视频位置
	private long currentTime = 0;

	// 用于更新UI
	private Handler handler = new FullVideoHandler(this);

	/**
	 * Created in onCreate and released, with its listener detached first, in onFFStop, on the back
	 * key or in onDestroy; it is null after release.
	 */
	private FFmpegPlayer player;

	/**
	 * Window format and flags are applied before super.onCreate. The extras must be present and
	 * status must be non-null, because both are dereferenced without checks. Message 100001 is
	 * queued for one second later and the hide timer starts before the player is built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.RGB_565);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DITHER);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

		// 去掉信息栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setBackgroundDrawable(null);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏

		Bundle bundle = getIntent().getExtras();
		playUrl = bundle.getString("playUrl");
		// Read under the key passTiem; a missing key gives 0, which onFFDataSourceLoaded treats as
		// having no resume position.
		passTime = bundle.getLong("passTiem");
		LogUtil.i("FullVideo_mPassTime:" + passTime);
		status = bundle.getString("status");
		title = bundle.getString("title");

		setContentView(R.layout.fullvideo);

		topBar = (RelativeLayout) findViewById(R.id.full_top_rLayout);
		bottomBar = (RelativeLayout) findViewById(R.id.full_bottom_rLayout);
		touchLayout = (LinearLayout) findViewById(R.id.full_touch_layout);
		coverLayout = (FrameLayout) findViewById(R.id.full_cover_frLayout);

		// 覆盖层接收点击，但不做操作
		bottomBar.setOnClickListener(this);
		touchLayout.setOnClickListener(this);
		coverLayout.setOnClickListener(this);

		// 退出按钮
		ImageView exitImgView = (ImageView) findViewById(R.id.full_exit);
		exitImgView.setOnClickListener(this);

		// 加载动画
		loadingBar = (ProgressBar) findViewById(R.id.full_loading_pbar);
		// 标题内容
		titleView = (TextView) findViewById(R.id.full_title_tView);

		// 流畅清晰度
		qualityView = (TextView) findViewById(R.id.full_quality_tView);

		qualityView.setOnClickListener(this);
		// 消除音量按钮
		volumeButton = (Button) findViewById(R.id.full_volume_btn);

		volumeButton.setOnClickListener(this);
		// 音量控制
		volumeSeekBar = (VerticalSeekBar) findViewById(R.id.full_volume_seekbar);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取最大音量值
		volumeSeekBar.setMax(maxVolume);

		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 返回当前音量值
		volumeSeekBar.setProgress(currentVolume);
		// 播放进度条
		progressSeekBar = (SeekBar) findViewById(R.id.full_seekbar);
		progressSeekBar.setOnSeekBarChangeListener(this);

		// 已经播放时间，总时长时间
		currentTimeView = (TextView) findViewById(R.id.full_current_tView);
		durationView = (TextView) findViewById(R.id.full_duration_tView);

		// 返回小屏操作
		ImageView backSmallView = (ImageView) findViewById(R.id.full_back_small);
		backSmallView.setOnClickListener(this);

		// 播放按钮
		playButton = (ImageButton) findViewById(R.id.full_play);
		playButton.setOnClickListener(this);

		// 播放窗口
		surfaceView = (FFmpegSurfaceView) findViewById(R.id.surfaceView);

		// Delivered one second later; onDestroy removes this message kind together with 100002 and
		// 100003.
		handler.sendEmptyMessageDelayed(100001, 1000L);
		resetHideTimer(); // 重置时间

		// At level zero the button starts with the same muted image that onKeyDown uses for level
		// 0.
		if (currentVolume == 0) {
			volumeButton.setBackgroundResource(R.drawable.msg_setting_volume2);
		}

		// 事件
		volumeSeekBar
				.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		volumeButton.setOnClickListener(new VolumeMuteClickListener(this));
		surfaceView.setOnClickListener(new ControlsToggleClickListener(this));

		// 根据视频状态设置控件
		applyStatusVisibility();

		// 开启播放器
		String url = playUrl;
		titleView.setText(title);
		HashMap<String, String> opts = new HashMap<String, String>();
		// Player option passed with the data source: the path of a font file under external
		// storage.
		opts.put("ass_default_font_path",
				new File(Environment.getExternalStorageDirectory(),
						"Roboto.ttf").getAbsolutePath());

		// Checked only after all views are wired, so a null URL ends onCreate with an exception
		// before any player exists.
		if (url == null) {
			throw new IllegalArgumentException(
					String.format("\"%s\" did not provided", "url"));
		}

		// The image depends on the status extra, not on the player, since nothing is loaded yet;
		// onFFDataSourceLoaded sets it the same way once loading succeeds.
		if (isVideoPlaying()) {
			playButton
					.setBackgroundResource(R.drawable.videoplay_btn_pause_press);
		} else {
			playButton.setBackgroundResource(R.drawable.videoplay_btn_play);
		}

		playButton.setEnabled(true);
		surfaceView.init();

		player = null;
		// The listener is registered before setDataSource so that the load result can reach
		// onFFDataSourceLoaded.
		player = new FFmpegPlayer(surfaceView, this, false);
		player.setMpegListener(this);
		player.startSurfaceView();
		player.setDataSource(url, opts);

	}

	/**
	 * On return from the stopped state, the surface is destroyed and rebuilt on its thread before
	 * the player resumes. The player resumes only when a surface still exists.
	 */
	@Override
	protected void onRestart() {
		LogUtil.e("FullVideoActivity status  onRestart videoView:"
				+ surfaceView);

		if (surfaceView != null) {

			surfaceView.destroy();
			surfaceView.toThreadOnReStart();
			surfaceView.resume();
			if (null != player) {
				player.resume();
			}
		}
		super.onRestart();
	}

	@Override
	protected void onStart() {
		LogUtil.e("FullVideoActivity status  onStart");
		super.onStart();
	}

	/**
	 * Disabling the button here pairs with onFFPause, which enables it again.
	 */
	@Override
	protected void onPause() {
		LogUtil.e("FullVideoActivity status  onPause----- mpegPlayer:" + player);
		playButton.setEnabled(false);
		if (null != player) {

			player.pause();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		LogUtil.e("FullVideoActivity status  onResume----- mpegPlayer:"
				+ player);

		super.onResume();
	}

	/**
	 * surfaceView is cleared before the player is torn down. Pending handler messages of all three
	 * kinds are removed so that none is handled after destruction.
	 */
	@Override
	protected void onDestroy() {
		coverLayout.setVisibility(View.GONE); // 退出时，隐藏背景图片
		loadingBar.setVisibility(View.VISIBLE);// 退出时，显示加载框
		surfaceView.setVisibility(View.INVISIBLE); // 退出时，surfaceview为不可见；
		surfaceView = null;
		if (null != player) {
			player.setMpegListener(null);
			destoryPlay();
			player.dealloc();
			player = null;
		}
		handler.removeMessages(100001);
		handler.removeMessages(100002);
		handler.removeMessages(100003);
		super.onDestroy();
	}

	/**
	 * status holds an enum ordinal written as a string. Transcoded videos get a clickable progress
	 * bar. VIDEO_PLAYING hides the bar and makes the duration invisible, which keeps its layout
	 * space. Every other status hides both the cover and the bar.
	 */
	private void applyStatusVisibility() {
		LogUtil.i("FullVideoAct_status" + status);
		if (status.equals(String
				.valueOf(VIDEO_STATUS.VIDEO_TRANSCOD_CUCCEED.ordinal()))) {
			progressSeekBar.setVisibility(View.VISIBLE);
			progressSeekBar.setClickable(true);

		} else {
			if (status
					.equals(String.valueOf(VIDEO_STATUS.VIDEO_PLAYING.ordinal()))) {
				progressSeekBar.setVisibility(View.GONE);
				durationView.setVisibility(View.INVISIBLE);
			} else {
				coverLayout.setVisibility(View.GONE);
				progressSeekBar.setVisibility(View.GONE);

			}
		}

	}

	/**
	 * Handles the views registered in onCreate. The three overlay layouts consume clicks without
	 * acting, and any other id throws a RuntimeException.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.full_play:
			resumePause();
			return;

		case R.id.full_quality_tView: // 清晰度
			// A second tap on the quality label closes the open menu and restores the label's
			// white text and down arrow.
			if (null != menuPopup && menuPopup.isShowing()) {
				menuPopup.dismiss();
				setQualityStyle(R.color.shipin_pinlv_white,
						R.drawable.details_btn_day);
			} else {
				View view = LayoutInflater.from(this).inflate(
						R.layout.menu_item, null); // 获取视图

				// 流畅
				TextView tvSmooth = (TextView) view
						.findViewById(R.id.menu_item_smooth);
				// 超清
				TextView tvHighDefinition = (TextView) view
						.findViewById(R.id.menu_item_high_definition);
				// The entry whose text matches the label's current text is shown in orange;
				// whenever that is not the smooth entry, the high-definition one is marked
				// instead.
				if (qualityView.getText().toString().trim()
						.equals(tvSmooth.getText().toString().trim())) {
					tvSmooth.setTextColor(getResources().getColor(
							R.color.shipin_pinlv_orange));
				} else {
					tvHighDefinition.setTextColor(getResources().getColor(
							R.color.shipin_pinlv_orange));
				}

				tvSmooth.setOnClickListener(new ResolutionClickListener(this,
						tvSmooth));
				tvHighDefinition
						.setOnClickListener(new ResolutionItemClickListener(
								this, tvHighDefinition));

				// 声明一个弹出框对象
				menuPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);

				view.setOnTouchListener(new PopupTouchListener(this));

				int[] location = new int[2];
				qualityView.getLocationOnScreen(location); // 获取qualityView在屏幕中的坐标

				menuPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
						View.MeasureSpec.UNSPECIFIED);
				int width = menuPopup.getContentView().getMeasuredWidth();

				int x;
				// Centres the menu under the label: with the label at 500 and 120 wide and a menu
				// 80 wide, x = 500 + 20 = 520; with a menu 160 wide, x = 500 - 20 = 480.
				if (qualityView.getWidth() > width) { // 弹框居中对齐qualityView
					x = location[0]
							+ (qualityView.getWidth() - width)
							/ 2;
				} else {
					x = location[0]
							- (width - qualityView
									.getWidth()) / 2;
				}
				LogUtil.i("location[0]:" + location[0] + "/tvHOrS.getWidth():"
						+ qualityView.getWidth() + "/width.getWidth():" + width
						+ "/x:" + x);

				menuPopup.setBackgroundDrawable(new BitmapDrawable());

				// 点击其他地方消失
				menuPopup.showAsDropDown(bottomBar, x, 0);
				// Outside-touch and touchable settings are applied after showAsDropDown; update
				// pushes the changed flags to the window already shown.
				menuPopup.setOutsideTouchable(true);
				menuPopup.update();
				// 设置popupwindow可触摸
				menuPopup.setTouchable(true);

				setQualityStyle(R.color.shipin_pinlv_orange,
						R.drawable.player_btn_up_normal); // 设置高亮颜色和向上箭头
			}
			return;
		// The back-to-small and exit icons both stop playback the same way; the activity finishes
		// only when finishWithResult later runs with the flag set.
		case R.id.full_back_small: // 返回小屏
			stopPlayback();
			return;
		case R.id.full_touch_layout:
		case R.id.full_bottom_rLayout:
		case R.id.full_cover_frLayout:
			// 覆盖层点击不做操作
			return;
		case R.id.full_exit:
			stopPlayback();
			return;
		default:
			throw new RuntimeException();
		}
	}

	/**
	 * 视频状态：是否在播放
	 *
	 * @return 播放 true， 否则false
	 */
	private boolean isVideoPlaying() {
		// Compares against the ordinal as a string, so the result reflects the status extra from
		// the intent, not the player's actual state.
		return status.equals(String.valueOf(VIDEO_STATUS.VIDEO_PLAYING
				.ordinal()));
	}

	/**
	 * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first,
	 * here to the drawable's minimum size.
	 */
	private void setQualityStyle(int textColor, int downImgId) {
		qualityView.setTextColor(getResources().getColor(textColor));
		Drawable downImg = getResources().getDrawable(downImgId);
		downImg.setBounds(0, 0, downImg.getMinimumWidth(),
				downImg.getMinimumHeight());
		qualityView.setCompoundDrawables(null, null, downImg, null);
	}

	/**
	 * Marks that the next finishWithResult should finish, then stops the player without releasing
	 * it.
	 */
	private void stopPlayback() {
		LogUtil.i("tag", String.format(
				"stopMPlayer old_finishActivity:%s new_finishActivity:%s",
				String.valueOf(finishActivity), String.valueOf(true)));
		finishActivity = true;
		destoryPlay();

	}

	// 设置返回结果，完成Activity
	private void finishWithResult() {

		// The flag is cleared first, so repeated calls set the result and finish only once per
		// stopPlayback.
		if (finishActivity) {
			finishActivity = false;

			Intent intent = new Intent();

			// currentTime is the last position reported by onFFUpdateTime, in the player's units,
			// returned under passTime with result code 333.
			intent.putExtra("passTime", currentTime);
			FullVideoActivity.this.setResult(333, intent);

			FullVideoActivity.this.finish();
		}

	}

	// 返回键、音量键响应
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops, detaches and releases the player here, then finishes directly, since
		// stopPlayback has just set the flag.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			stopPlayback();
			if (player != null) {
				player.setMpegListener(null);
				player.dealloc();
				player = null;
			}
			finishWithResult();

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 返回当前音量值
			// The down step clamps at 0, so 0 stays 0 and 5 becomes 4. Flag 0 in setStreamVolume
			// shows no system volume panel.
			currentVolume = currentVolume <= 0 ? 0 : currentVolume - 1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0); // 设置当前音量值
			volumeSeekBar.setProgress(currentVolume);
			// The muted image is shown at level 0 and the normal image at any other level.
			if (currentVolume <= 0) {
				currentVolume = 0;
				volumeButton.setBackgroundResource(R.drawable.msg_setting_volume2);
			} else {
				volumeButton.setBackgroundResource(R.drawable.msg_setting_volume1);
			}
			resetHideTimer();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 返回当前音量值
			// The up step clamps at maxVolume: if the maximum were 15, 15 would stay 15 and 14
			// would become 15.
			currentVolume = currentVolume >= maxVolume ? maxVolume : currentVolume + 1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0); // 设置当前音量值
			volumeSeekBar.setProgress(currentVolume);
			if (currentVolume <= 0) {
				currentVolume = 0;
				volumeButton.setBackgroundResource(R.drawable.msg_setting_volume2);
			} else {
				volumeButton.setBackgroundResource(R.drawable.msg_setting_volume1);
			}
			resetHideTimer();
			return true;
		}

		// Only the volume keys are consumed here; back and other keys are not.
		return false;
	}


	private static void checkSdkVersion() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			int sdkVersion = Build.VERSION.SDK_INT;
		}
	}

	/**
	 * Toggles on the player's own isPlaying. The button stays disabled until onFFPause or
	 * onFFResume enables it, and it remains disabled when there is no player.
	 */
	public void resumePause() {
		playButton.setEnabled(false);
		if (null != player) {
			if (player.isPlaying()) {
				player.pause();
			} else {
				player.resume();
				checkSdkVersion();
			}
		}
	}

	/**
	 * While the user drags the bar, seeking is true and reported times are ignored so the thumb is
	 * not pulled back. Completion stops playback in either case.
	 */
	@Override
	public void onFFUpdateTime(int currentTime, int videoDuration,
			boolean isComplete) {
		if (!seeking) {
			this.duration = videoDuration;
			this.currentTime = currentTime;
			handler.sendEmptyMessage(100003);
			LogUtil.i("videoDurationS---" + videoDuration + ",currentTimeS-"
					+ currentTime);
			// The maximum is reset on each update, so the bar's scale follows the reported
			// duration.
			progressSeekBar.setMax(videoDuration);
			progressSeekBar.setProgress(currentTime);
		}
		if (isComplete) {
			stopPlayback();
		}

	}


	/**
	 * On error, a dialog offers OK or cancel, both handled by listeners built with this activity.
	 * On success the controls appear and playback starts in one of two ways. With a saved position
	 * it seeks to passTime and onFFSeeked resumes afterwards. With no saved position, resumePause
	 * toggles the player.
	 */
	@Override
	public void onFFDataSourceLoaded(FFmpegError error,
			FFmpegStreamInfo[] infoList) {
		if (error != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.video_cannot_play));
			builder.setPositiveButton(R.string.tipDialog_ok,
					new FullVideoDialogClickListener(this));
			// 取消对话框时
			builder.setOnCancelListener(new FullVideoDialogCancelListener(this));
			AlertDialog ad = builder.create();
			ad.show();
		} else {
			if (isVideoPlaying()) {
				playButton
						.setBackgroundResource(R.drawable.videoplay_btn_pause_press);
			} else {
				playButton.setBackgroundResource(R.drawable.videoplay_btn_play);
			}
			playButton.setEnabled(true);

			loadingBar.setVisibility(View.GONE);
			surfaceView.setVisibility(View.VISIBLE);
			if (passTime > 0) {
				LogUtil.i("FullVideAct_passTime" + passTime);
				// A positive passTime, such as 30000, seeks first; playback then resumes in
				// onFFSeeked because passTime is still positive.
				player.seek((int) (passTime));
			} else {
				resumePause();
			}

		}

	}

	/**
	 * The resumed image depends on the status extra; the button is enabled again after the disable
	 * in resumePause.
	 */
	@Override
	public void onFFResume(NotPlayingException e) {
		if (isVideoPlaying()) {
			playButton
					.setBackgroundResource(R.drawable.videoplay_btn_pause_normal);
		} else {
			playButton.setBackgroundResource(R.drawable.liveplay_btn_pause);
		}
		playButton.setEnabled(true);
		checkSdkVersion();

	}

	@Override
	public void onFFPause(NotPlayingException e) {
		if (isVideoPlaying()) {
			playButton
					.setBackgroundResource(R.drawable.videoplay_btn_pause_press);
		} else {
			playButton.setBackgroundResource(R.drawable.videoplay_btn_play);
		}
		playButton.setEnabled(true);

	}

	/**
	 * Releases the player with its listener detached first, then finishes only if stopPlayback set
	 * the flag; a stop without the flag leaves the activity open with no player.
	 */
	@Override
	public void onFFStop() {
		LogUtil.e("VideoAcivity onFFStop----- mpegPlayer" + player
				+ "finishActivity----" + finishActivity);
		if (null != player) {
			player.setMpegListener(null);
			player.dealloc();
			player = null;

		}
		finishWithResult();

	}

	/**
	 * passTime is not cleared after the first seek, so this also resumes after later seeks from
	 * the progress bar whenever the start position was positive.
	 */
	@Override
	public void onFFSeeked(NotPlayingException e) {
		if (passTime > 0) {
			player.resume();
		}

	}

	// 当拖动条的状态发生改变的时候使用
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	// 开始拖动
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Blocks onFFUpdateTime from moving the bar until the drag ends.
		seeking = true;
	}

	// 拖动结束
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// A paused player is resumed before seeking to the released position, and seeking is
		// cleared only after the seek request.
		if (player.isPaused()) {
			resumePause();
		}
		player.seek(seekBar.getProgress());
		seeking = false;
	}


	/**
	 * 重置隐藏时间
	 */

	private void resetHideTimer() {
		lastActionTime = System.currentTimeMillis(); // 点击和滑动都会重置隐藏时间
		// Each call queues another 100002 five seconds later without removing earlier ones;
		// lastActionTime, exposed through getLastActionTime, records the latest action.
		handler.sendEmptyMessageDelayed(100002, 5000L);
	}

	/**
	 * 描述：将秒转换为时间(HH:mm:ss)格式
	 *
	 * @param second
	 *            时间(秒)
	 * @return 时间(HH:mm:ss)
	 */
	public static String secToTime(int second) {
		String timeStr = null;
		int hour;
		int minute;
		// Zero or negative input gives 00:00. 125 gives minute 2 and second 5, so the result is
		// 02:05. 3725 gives minute 62, hour 1, minute 2 and second 3725 - 3600 - 120 = 5, so the
		// result is 01:02:05.
		if (second <= 0)
			return "00:00";
		else {
			minute = second / 60;
			if (minute < 60) {
				second = second % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				// From 100 hours upward, that is 360000 seconds or more, the text is capped at
				// 99:59:59.
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				second = second - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
						+ unitFormat(second);
			}
		}
		return timeStr;
	}

	/**
	 * 描述：单位转换
	 *
	 * @param i
	 *            时，分，秒
	 * @return 不足两位时补0的字符串
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		// Only 0 to 9 get a leading zero, so 7 gives 07. Values of 10 or more, and negatives,
		// print as they are, so 42 gives 42.
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	/**
	 * Calls destroy, then stop, on the player; both calls are skipped once the player has been
	 * released.
	 */
	@SuppressWarnings("deprecation")
	public void destoryPlay() {

		if (null != player) {

			// The player is not released here. Release happens in onFFStop, on the back key or in
			// onDestroy.
			player.destroy();
			player.stop();
		}
	}


	/**
	 * These static accessors let the handler and the listeners constructed with this activity read
	 * and change its private fields and call its private methods.
	 */
	public static int setCurrentVolume(FullVideoActivity activity, int currentVolume) {
		return activity.currentVolume = currentVolume;
	}

	public static Handler getHandler(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.handler;
	}

	public static TextView getTitleView(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.titleView;
	}

	public static long getLastActionTime(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.lastActionTime;
	}

	public static RelativeLayout getControlLayout(
			FullVideoActivity fullVideoActivity) {

		return fullVideoActivity.bottomBar;
	}

	public static LinearLayout getTouchLayout(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.touchLayout;
	}

	public static FrameLayout getCoverLayout(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.coverLayout;
	}

	public static PopupWindow getPopupWindow(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.menuPopup;
	}

	public static void resetQualityStyle(FullVideoActivity fullVideoActivity) {
		fullVideoActivity.setQualityStyle(R.color.shipin_pinlv_white,
				R.drawable.details_btn_day);
	}

	public static void refreshStatus(FullVideoActivity fullVideoActivity) {
		fullVideoActivity.applyStatusVisibility();
	}

	public static long getCurrentTime(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.currentTime;
	}

	public static TextView getCurrentTimeView(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.currentTimeView;
	}

	public static long getDuration(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.duration;
	}

	public static TextView getDurationView(FullVideoActivity fullVideoActivity) {
		return fullVideoActivity.durationView;
	}

	public static AudioManager getAudioManager(FullVideoActivity fullVideoActivity){
		return fullVideoActivity.audioManager;
	}
	

	public static int getCurrentVolume(FullVideoActivity fullVideoActivity){
		return fullVideoActivity.currentVolume;
	}

	public static VerticalSeekBar getVolumeSeekBar(FullVideoActivity fullVideoActivity){
		return fullVideoActivity.volumeSeekBar;
	}
	public static Button getVolumeButton(FullVideoActivity fullVideoActivity){
		return fullVideoActivity.volumeButton;
	}

	public static void triggerHideTimer(FullVideoActivity fullVideoActivity){
		fullVideoActivity.resetHideTimer();
	}

	public static int getMaxVolume(FullVideoActivity fullVideoActivity){
		return fullVideoActivity.maxVolume;
	}

	public static boolean isPopupShowing(FullVideoActivity fullVideoActivity){
		 return (fullVideoActivity.menuPopup != null && fullVideoActivity.menuPopup.isShowing());
	}

	public static TextView getQualityView(FullVideoActivity fullVideoActivity){
		return fullVideoActivity.qualityView;
	}

	/**
	 * Drops the menu reference so the next quality tap builds a new menu; it always returns null.
	 */
	public static PopupWindow clearPopupWindow(FullVideoActivity fullVideoActivity){

		fullVideoActivity.menuPopup=null;
        return fullVideoActivity.menuPopup;
	}

	public static void triggerStopPlayback(FullVideoActivity fullVideoActivity){
		fullVideoActivity.stopPlayback();
	}
	
}
