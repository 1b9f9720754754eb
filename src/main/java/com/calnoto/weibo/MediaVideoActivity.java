/*
 * Records a short segmented video from the device camera and hands the result to NVideoActivity.
 * Camera preview frames arrive in onPreviewFrame and, while the encoder reports state 3, are
 * passed to FFmpegMediaVideo no more often than the interval that openCodec returned.
 * handleRecordEvent opens the codec on the first press, then pauses or resumes through skip, and
 * undoLastSegment rolls back a segment in both the progress bar and the encoder. When the codec
 * reports it has closed and finishAfterClose is set, onFFCloseCodec writes a rotated thumbnail and
 * starts the preview screen. The listener classes reach this activity's private state only through
 * the static accessors at the end of the class. The camera is opened in initCamera, released in
 * onStop and surfaceDestroyed, and reopened and rebound in onStart.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calnoto.medialib.live.ffmpeg.FFmpegLiveListener;
import com.calnoto.medialib.live.ffmpeg.FFmpegMediaVideo;
import com.calnoto.medialib.live.ffmpeg.NativeEncoder;
import com.calnoto.medialib.live.ffmpeg.Preview;
import com.calnoto.weibo.bean.NVideoBean;
import com.calnoto.weibo.myview.ProgressRecord;
import com.calnoto.weibo.player.NVideoActivity;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.VideoTouchListener;
import unnamed.RecordingCallStateListener;
import unnamed.AutoFocusClickListener;
import unnamed.RecordTouchListener;
import unnamed.MediaVideoCloseClickListener;
import unnamed.FlashToggleListener;
import unnamed.StopRecordClickListener;
import unnamed.VideoControlClickListener;
import unnamed.ConsumeTouchListener;
import unnamed.RecordProgressHandler;
import unnamed.RecordProgressThread;

/**
 * 9秒拍视频录像
 */
@SuppressLint("NewApi")
public class MediaVideoActivity extends BaseActivity implements
		Camera.AutoFocusCallback, Camera.ErrorCallback, Camera.PreviewCallback, SurfaceHolder.Callback,
		View.OnTouchListener, FFmpegLiveListener {
	private Preview preview;
	private FFmpegMediaVideo ffmpegVideo;
	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneStateListener;
	private NVideoBean video;
	private ProgressRecord progressRecord;
	private ProgressBar progressBar;
	private RecordProgressThread timerThread;
	private Camera camera;
	
	private Camera.Parameters cameraParameters;
	private int previewWidth;
	private int previewHeight;
	private long firstFrameTime = 0;//上一次编码帧的时间戳
	private long lastFrameTime;//本次编码的最新一帧数据的时间戳
	private long frameIntervalMs;//相邻两帧数据的时间间隔（单位ms）
	
	/**
	 * Changed only by addTimeOffset, in steps of 50, and read through getTimeOffset.
	 */
	private int timeOffset;

	private ImageButton recordButton;
	private ImageButton undoButton;
	private ImageButton flashButton;
	private ImageButton switchCameraButton;
	private ImageButton optionButton;
	private ImageButton confirmButton;
	private RelativeLayout titleBar;
	private RelativeLayout bottomBar;
	
	private boolean finishAfterClose;//ffmpeg关闭后是否跳转到视频预览界面
	private boolean skipSurfaceCreated;
	/**
	 * Set before openCodec is attempted, so a repeated start event cannot open the codec twice;
	 * cleared again when storage is too low.
	 */
	private boolean codecOpened = false;
	private boolean netErrorOccurred = false;
	private boolean resumed = false;
	/**
	 * Cleared by disableCamera and onNetError; read through isCameraOk.
	 */
	private boolean cameraOk = true;
	private boolean recording = false;
	private boolean videoDeleted = false;
	private boolean optionMenuShowing = false;
	private boolean defaultFlag = true;
	/**
	 * -1 means initCamera found no camera with that facing.
	 */
	private int backCameraId = -1;
	private int frontCameraId = -1;
	private int fps = 10;
	private String topicName = "";
	private int fromWhere;//视频的来源标示
	/**
	 * Messages posted here are handled by RecordProgressHandler; the listener classes reach it
	 * through getHandler.
	 */
	private Handler handler = new Handler(new RecordProgressHandler(this));
	/**
	 * Written and read only through the static setStartTime and getStartTime.
	 */
	private long startTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 屏幕常亮
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_video);
		
		RelativeLayout.LayoutParams screenLinearParams;
		Display screenDisplay = ((WindowManager)this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

		ffmpegVideo = new FFmpegMediaVideo();
		ffmpegVideo.setfLiveListener(this); 
		// Started here; onDestroy interrupts it and waits for it to end.
		timerThread = new RecordProgressThread(this, (byte) 0);
		timerThread.start();
		preview = (Preview) findViewById(R.id.record_preview);
		
		titleBar = (RelativeLayout)findViewById(R.id.video_top_bar_layout);
		
		undoButton = (ImageButton) findViewById(R.id.undo_button);
		undoButton.setOnTouchListener(new VideoTouchListener(this));
		preview.setmDisplay(screenDisplay);
		preview.setOnClickListener(new AutoFocusClickListener(this));
		recordButton = (ImageButton) findViewById(R.id.record_button);
		recordButton.setOnTouchListener(new RecordTouchListener(this));
		optionButton = (ImageButton) findViewById(R.id.dismiss_button);
		optionButton.setOnClickListener(new MediaVideoCloseClickListener(this));
		flashButton = (ImageButton) findViewById(R.id.flash_button);
		flashButton.setOnClickListener(new FlashToggleListener(this));
		confirmButton = (ImageButton) findViewById(R.id.confirm_button);
		// Stays disabled until undoLastSegment sees a recorded length of at least 3000.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new StopRecordClickListener(this));
		switchCameraButton = (ImageButton) findViewById(R.id.back_button);
		switchCameraButton.setOnClickListener(new VideoControlClickListener(this));
		progressRecord = (ProgressRecord) findViewById(R.id.progress_record);
		// 添加条的初始化
		progressBar = (ProgressBar) findViewById(R.id.lib_progressbar);
		progressBar.setVisibility(View.GONE);
		
		
		bottomBar = (RelativeLayout)findViewById(R.id.video_bottom_layout);
		screenLinearParams = (RelativeLayout.LayoutParams)titleBar.getLayoutParams();
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
		screenLinearParams.height = MiscUtils.dp_to_px(60, this);
		titleBar.setLayoutParams(screenLinearParams);
		Point point = new Point();
		screenDisplay.getSize(point);
		bottomParams.width = point.x;
		// The bottom bar takes the screen height minus the screen width minus the title bar. For
		// example, on a 1080x1920 screen where the 60dp title is 180px: 1920 - 1080 - 180 = 660px.
		bottomParams.height = point.y - point.x - screenLinearParams.height;
		bottomBar.setLayoutParams(bottomParams);
		bottomBar.setOnTouchListener(new ConsumeTouchListener(this));
		LogUtil.d("screenHeight = " + point.x +"\nscreenWidth=" + point.y + "\ntitle_height="
				+ screenLinearParams.height + "\nbottom_height=" + bottomParams.height);
		
		
		video = new NVideoBean();
		// Stamps the new recording with its creation time.
		video.currentMs = System.currentTimeMillis();
		if (getIntent() != null) {
			fromWhere = getIntent().getIntExtra("fromWhere", 0);
		}
		// topicName keeps its "" default unless a non-empty extra is given; onFFCloseCodec copies
		// it to the video only when it was replaced.
		if (getIntent().getStringExtra("topic_name") != null && !"".equals(getIntent().getStringExtra("topic_name"))) {
			topicName = getIntent().getStringExtra("topic_name");
		}
		progressRecord.setProgress(video.length);
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		phoneStateListener = new RecordingCallStateListener(this);
		// Call-state changes go to RecordingCallStateListener; onDestroy stops this registration
		// with LISTEN_NONE.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		initCamera();
		setSupportFlash();
		// 当先打开前置摄像头时候  闪光灯隐藏
		if(video.cameraId == frontCameraId){
			flashButton.setImageResource(R.drawable.flash_off_btn_selector);
			flashButton.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
	}
	
	/**
	 * 点击back键的处理界面
	 */
	private void confirmExit(){
		// Finishes at once when nothing has been recorded or no codec was opened, closing the
		// codec first if it was opened. Otherwise it opens the option menu with request code 121.
		// The optionMenuShowing guard stops a second back press from opening a second menu;
		// onActivityResult clears it.
		if (video.length <= 0 || !codecOpened) {
			if (codecOpened) {
				ffmpegVideo.closeCodec();
			}
			finish();
		} else if (!optionMenuShowing) {
			optionMenuShowing = true;
			startActivityForResult(new Intent(MediaVideoActivity.this,
					NineShootOptionMenuActivity.class), 121);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStop nulls the camera, so it is reopened here when the activity comes back. After
		// onCreate the camera is already open, and only bindPreview runs.
		if (camera == null) {
			if (video.cameraId >= 0) {
				try {
					camera = Camera.open(video.cameraId);
				} catch (Exception e) {
					Toast.makeText(this, R.string.camera_is_revoked, Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			}
		}
		if (camera == null) {
			Toast.makeText(this, R.string.no_camera_to_use, Toast.LENGTH_SHORT).show();
		} else {
			if (skipSurfaceCreated) {
				skipSurfaceCreated = false;
			}
			bindPreview();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		
		// Unregistered before the fields are nulled, so the telephony service holds no listener
		// for the destroyed activity.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		timerThread.interrupt();
		
		try {
			// Waits for the timer thread to end after the interrupt; an interruption of this wait
			// is ignored.
			timerThread.join();
		} catch (InterruptedException e) {
		
		}catch(Throwable th){
			throw th;
		}
		telephonyManager = null;
		phoneStateListener = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		// Releases the camera whenever the activity leaves the screen; onStart opens it again.
		releaseCamera();
		super.onStop();
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		LogUtil.i("surfaceChanged ");
		// The preview is stopped before the parameters and display surface change, then restarted
		// with the frame callback registered again.
		camera.stopPreview();
		Camera.Parameters camParameters = camera.getParameters();
		camParameters.set("orientation", "portrait");
		camera.setDisplayOrientation(90);
		camera.setParameters(camParameters);
		
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
		camera.setPreviewCallback(this);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.i("surfaceDestroyed");
		// The camera is released here; onStart reopens it when the activity comes back.
		releaseCamera();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.i("surfaceCreated");
		if (skipSurfaceCreated) {
			skipSurfaceCreated = false;
		} else {
			holder.setKeepScreenOn(true);
			if (preview.getmPreviewSize() != null) {
				// Uses the size the Preview chose, or falls back to 320x240 when none is set yet.
				// openCodec uses these values in handleRecordEvent.
				previewWidth = preview.getmPreviewSize().width;
				previewHeight = preview.getmPreviewSize().height;
			} else {
				previewWidth = 320;
				previewHeight = 240;
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

		// 3: 正在录制
		if (data != null && ffmpegVideo.getmLiveState() == 3) {
			// firstFrameTime is 0 only before the first frame of a recording, so that frame is
			// encoded at once and starts the clock.
			if(firstFrameTime == 0){
				firstFrameTime = System.currentTimeMillis();
				// The third argument is 1 for the front camera and 0 otherwise.
				ffmpegVideo.vTHencodeQ(data, firstFrameTime, (video.cameraId == frontCameraId ? 1 : 0), 0, 0);
			}
			lastFrameTime = System.currentTimeMillis();
			
			// Thins frames to the codec interval. For example, with frames every 33ms and
			// frameIntervalMs 100, frames are encoded at t0 and then at t0+132, since 99ms is
			// still below the interval.
			if(lastFrameTime - firstFrameTime >= frameIntervalMs){
				firstFrameTime = lastFrameTime;
				ffmpegVideo.vTHencodeQ(data, lastFrameTime, (video.cameraId == frontCameraId ? 1 : 0), 0, 0);
			}

		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed here and sent through the same exit path as the close button.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			confirmExit();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onError(int error, Camera camera) {
			// Any camera error ends the activity.
			Toast.makeText(this, "some error", Toast.LENGTH_SHORT).show();
			finish();
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 121 is both the request code of the option menu and the result code that asks to discard
		// the recording.
		if (requestCode == 121) {
			optionMenuShowing = false;

			if (resultCode == 121) {
				// Deletes the recorded file and sets videoDeleted, so the next onFFCloseCodec
				// finishes the activity instead of opening the preview.
				MiscUtils.deleteNineShootVideo(video.url + ".flv");
				videoDeleted = true;
				ffmpegVideo.clearAfterNetError();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	@Override
	public void onFFCloseCodec() {

		LogUtil.i(String.format("onFFCloseCodec isFinish:%s", finishAfterClose + ""));
		// Set by onNetError when a file exists: the finished video gets a thumbnail and is opened
		// in NVideoActivity.
		if (finishAfterClose) {
			String sourcePicPath = video.url + ".jpg";

			// Writes a JPEG frame taken from the recorded .flv next to it, using the same base
			// path.
			int ret = NativeEncoder.native_capture_image_file(video.url + ".flv",
					sourcePicPath, 0, previewHeight, previewHeight, 10);

			LogUtil.i(String.format("native_capture_image_file ret:%d", ret));
			Intent intent = new Intent(this, NVideoActivity.class);
			if (!"".equals(topicName)){
				video.setTopicName(topicName);
				}
			intent.putExtra("nvideo", video);
			intent.putExtra("fromWhere", fromWhere);
			logD("NVideoActivity video url:" + video.url + "  fromWhere:" + fromWhere);
			
			if (sourcePicPath != null && sourcePicPath.length() > 1) {
				File f = new File(sourcePicPath);
				if (f.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
					if (bitmap != null) {
						// Camera frames are recorded in landscape, so the capture is turned 90
						// degrees to match the portrait display, which setDisplayOrientation(90)
						// also uses.
						Matrix matrix = new Matrix();
						matrix.setRotate(90);
						Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix, true);
						if (dstBitmap != null) {
							BufferedOutputStream bos = null;
							try {

								// The unrotated capture is deleted, then the file is rewritten
								// with the rotated bitmap at full JPEG quality.
								f.delete();
								// 用旋转后的图片覆盖截图
								bos = new BufferedOutputStream(
										new FileOutputStream(sourcePicPath));
								dstBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} finally {
								if (bos != null) {
									try {
										bos.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
							dstBitmap.recycle();
						}
					}
				}

			}
			
			// Set before leaving, so isNetErrorOccurred reports true to the listeners while the
			// activity finishes.
			netErrorOccurred = true;

			startActivity(intent);
			// Reset so that a later close callback cannot start NVideoActivity a second time.
			finishAfterClose = false;
			finish();
			
		}else if(videoDeleted){
			videoDeleted = false;
			finish();
		}

	}

	@Override
	public void onFFLiving() {
		
	}


	@Override
	public void onFFOpened(long frameIntervalMillis) {
		
	}


	@Override
	public void sendMessage(Message message) {
		
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Hides the flash button when the system features do not include FEATURE_CAMERA_FLASH, or when
	 * no PackageManager is available.
	 */
	public void setSupportFlash() {
		PackageManager pm = getPackageManager();
		boolean flag = false;
		if (pm != null) {
			FeatureInfo[] features = pm.getSystemAvailableFeatures();
			for (FeatureInfo f : features) {
				if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
					flag = true;
					break;
				}
			}
		}
		if (flag == false) {
			flashButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns the value it just stored, so callers can set and use it in one expression.
	 */
	public static long setStartTime(MediaVideoActivity context, long arg1) {
		context.startTime = arg1;
		return context.startTime;
	}
	
	private void initCamera() {
		int m_num_of_camera = Camera.getNumberOfCameras();
		Camera.CameraInfo m_CameraInfo = new Camera.CameraInfo();

		// Records the back camera index until the first front camera is found, then stops. So
		// backCameraId is the last back camera that comes before the first front one.
		for (int i = 0; i < m_num_of_camera; i++) {
			Camera.getCameraInfo(i, m_CameraInfo);

			if (m_CameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				backCameraId = i;
			} else if (m_CameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				frontCameraId = i;
				break;
			}
		}

		// Grouped as (back exists and fromWhere is not 2) or (no front camera). For example, with
		// back 0 and front 1, fromWhere 2 selects 1 and any other value selects 0. With no front
		// camera the back id is used even if it is -1, which leaves camera null and finishes
		// below.
		if (backCameraId >= 0 && fromWhere != 2 || frontCameraId < 0) {
			// 优先选择后置摄像头
			video.cameraId = backCameraId;
		} else {
			video.cameraId = frontCameraId;
		}
		LogUtil.d("currentCameraId=" + video.cameraId);
		if (video.cameraId >= 0) {
			try {
				camera = Camera.open(video.cameraId);
			} catch (Exception e) {
				Toast.makeText(this, R.string.camera_is_revoked, Toast.LENGTH_SHORT)
						.show();
				finish();
				return;
			}
		}

		if (camera == null) {
			Toast.makeText(this, R.string.no_camera_to_use, Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}
	
	private void releaseCamera() {
		if (camera != null) {
			// The frame callback is cleared before stopping and releasing, so onPreviewFrame is
			// not called for a released camera. Nulling the field lets onStart reopen it.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Gives the current camera to the Preview and registers this activity for frames. It needs an
	 * open camera, which onStart and restartCamera provide.
	 */
	private void bindPreview() {
		preview.setCallback(this);
		preview.setCamera(camera);
		preview.setmPausing(false);
		preview.setmZoomValue(0);
		camera.setPreviewCallback(this);
	}
	
	/**
	 * Opens whichever id video.cameraId now holds and repeats the preview-size fallback and
	 * portrait setup from surfaceCreated and surfaceChanged. Callers must release the previous
	 * camera first.
	 */
	private void restartCamera() {

		camera = Camera.open(video.cameraId);

		preview.switchCamera(camera);
		bindPreview();

		if (preview.getmPreviewSize() != null) {
			previewWidth = preview.getmPreviewSize().width;
			previewHeight = preview.getmPreviewSize().height;
		} else {
			previewWidth = 320;
			previewHeight = 240;
		}

		Camera.Parameters camParameters = camera.getParameters();
		camParameters.set("orientation", "portrait");
		camera.setDisplayOrientation(90);

		camera.setParameters(camParameters);

		camera.startPreview();
	}

	public static long getStartTime(MediaVideoActivity context) {
		return context.startTime;
	}
	
	public static Camera getCamera(MediaVideoActivity context) {
		return context.camera;
	}
	
	/**
	 * Toggles between the back and front ids. The flash button is hidden on the front camera and
	 * shown again on the back one, its icon reset to off in both cases. A toast is shown when the
	 * other camera does not exist.
	 */
	public static void switchCameraIfNeeded(MediaVideoActivity context) {
		if (context.video.cameraId >= 0) {
			if (context.video.cameraId == context.backCameraId) {
				if (context.frontCameraId >= 0) {
					context.releaseCamera();
					context.video.cameraId = context.frontCameraId;
					context.flashButton.setImageResource(R.drawable.flash_off_btn_selector);
					context.flashButton.setVisibility(View.GONE);
					context.restartCamera();
				} else {
					Toast.makeText(context, R.string.front_camera_is_na, Toast.LENGTH_SHORT)
							.show();
				}
			} else if (context.video.cameraId == context.frontCameraId) {
				if (context.backCameraId >= 0) {
					context.releaseCamera();
					context.video.cameraId = context.backCameraId;
					context.flashButton.setImageResource(R.drawable.flash_off_btn_selector);
					context.flashButton.setVisibility(View.VISIBLE);
					context.restartCamera();
				} else {
					Toast.makeText(context, R.string.back_camera_is_na, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	/**
	 * The assignment yields false, so this always returns false after clearing cameraOk.
	 */
	public static boolean disableCamera(MediaVideoActivity context){
		return (context.cameraOk = false);
	}
	
	public static void onNetError(MediaVideoActivity context) {
		context.cameraOk = false;
		context.netErrorOccurred = true;
		// With no output file there is nothing to salvage, so only a toast is shown. Otherwise
		// finishAfterClose makes the next onFFCloseCodec open the partial recording.
		if (context.video.url == null || context.video.url.equals("")) {
			Toast.makeText(context, "9秒拍出现了问题", Toast.LENGTH_SHORT).show();
		} else {
			context.ffmpegVideo.clearAfterNetError();
			context.finishAfterClose = true;
		}
	}
	
	public static boolean isNetErrorOccurred(MediaVideoActivity context){
		return context.netErrorOccurred;
	}
	
	public static boolean isResumed(MediaVideoActivity context){
		return context.resumed;
	}
	
	public static boolean isRecording(MediaVideoActivity context){
		return context.recording;
	}
	
	public static Handler getHandler(MediaVideoActivity context){
		return context.handler;
	}
	
	public static ImageButton getConfirmButton(MediaVideoActivity context){
		return context.confirmButton;
	}
	
	public static ProgressRecord getProgressRecord(MediaVideoActivity context){
		return context.progressRecord;
	}
	
	public static int addTimeOffset(MediaVideoActivity context){
		// Adds 50 and returns the new total: 0, then 50, then 100.
		return context.timeOffset += 50;
	}
	
	public static NVideoBean getVideo(MediaVideoActivity context){
		return context.video;
	}
	
	public static boolean isCameraOk(MediaVideoActivity context){
		return context.cameraOk;
	}
	public static int getTimeOffset(MediaVideoActivity context){
		return context.timeOffset;
	}
	
	public static void requestExit(MediaVideoActivity context){
		context.confirmExit();
	}
	
	public static void undoLastSegment(MediaVideoActivity context){
		// rollBack returns the progress left after removing the last segment. The encoder is
		// undone only when that is below the recorded length. If undo fails, the bar is set back
		// to the full length and the breakpoint is restored.
		if (context.progressRecord != null && context.progressRecord.getProgress() > 0) {
			float lastProgress = context.progressRecord.rollBack();
			if (lastProgress < context.video.length) {

				int ret = context.ffmpegVideo.undo();
				if (ret < 0) {
					context.progressRecord.setProgress(context.video.length);
					context.progressRecord.addBreakPoint();
				} else {
					context.video.length = lastProgress;
				}
				// The confirm button is enabled only while the recorded length is at least 3000,
				// the same units as video.length.
				if (context.video.length >= 3000.0F) {
					context.confirmButton.setImageResource(R.drawable.btn_completed_selector);
					context.confirmButton.setEnabled(true);
				} else {
					context.confirmButton.setImageResource(R.drawable.btn_completed_selector_1);
					context.confirmButton.setEnabled(false);
				}
				context.undoButton.setImageResource(R.drawable.btn_undo_selector);
			}else{
				// 数据恢复到那种情况，回删按钮不能用
				context.undoButton.setImageResource(R.drawable.btn_undo_unclick);
			}
		}
	}
	/**
	 * In state 3, event 1 pauses (a breakpoint is added) and any other event resumes; the event is
	 * also passed to skip. Outside state 3, only event 0 acts, and only while no codec is open, by
	 * opening one and starting to record.
	 */
	public static void handleRecordEvent(MediaVideoActivity context,int event){
		// 3: 正在录制
		if (context.ffmpegVideo.getmLiveState() == 3) {
			context.ffmpegVideo.skip(event);
			if (event == 1) {
				context.recording = false;
				context.progressRecord.addBreakPoint();
			} else {
				context.recording = true;
			}
		} else {
			if (event != 0 || context.codecOpened) {
				return;
			}
			// 打开编码器
			context.codecOpened = true;
			context.camera.setErrorCallback(context);// 启动errCallback回调
			context.camera.setPreviewCallback(context);// 启动预览回调
			context.cameraParameters = context.camera.getParameters();
			if(context.cameraParameters.isSmoothZoomSupported()){
				context.preview.setmPausing(false);
			}
			if (MiscUtils.checkAvailableNineShootExternalMemorySize()) {
				context.video.url = MiscUtils.newTimemillisFile();
				context.video.urlPic = context.video.url;
				// The output is a square of the shorter preview side. For example, a 640x480
				// preview gives a 480x480 output.
				int size = Math.min(context.previewWidth, context.previewHeight);

				context.frameIntervalMs = context.ffmpegVideo.openCodec(context.video.url + ".flv",
						context.previewWidth, context.previewHeight, size, size,
						0);
				// openCodec returns -1 on failure; any other value is the frame interval that
				// onPreviewFrame uses to thin frames.
				if (context.frameIntervalMs == -1) {
					Toast.makeText(context, "初始化失败", Toast.LENGTH_SHORT).show();
					LogUtil.e("MediaVideoActivity m_for_start_num fmv.openCodec 初始化失败  ret = " + context.frameIntervalMs);
					context.finish();
				} else {
					context.ffmpegVideo.startRecord();
					context.recording = true;
				}
			} else {
				context.codecOpened = false;
				Toast.makeText(context, R.string.free_space_is_not_enough,
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	public static ImageButton getFlashButton(MediaVideoActivity context){
		return context.flashButton;
	}
	
	public static ImageButton getOptionButton(MediaVideoActivity context){
		return context.optionButton;
	}
	
	public static ImageButton getUndoButton(MediaVideoActivity context){
		return context.undoButton;
	}
}
