/*
 * Shows one picture full screen, chosen by the "pictureLink" extra, and closes on a quick tap, on
 * a click on the switcher, or on back. Links ending in .gif or .GIF go into a WebView as a small
 * HTML page holding one img tag, with a chrome client attached. Other links show the
 * "pictureReLink" thumbnail through GlideUtils while VolleyTools fetches the full bitmap for an
 * ImageSwitcher whose children come from makeView. Pinch zoom is computed in onTouch, and panning
 * in onScroll through the GestureDetector. Static accessors let the separate handler, listener and
 * saver classes read and set this activity's private state.
 */
package com.calnoto.weibo.viewpic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.calnoto.weibo.R;
import com.calnoto.weibo.myview.CircleProgress;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import unnamed.InAnimationListener;
import unnamed.ProgressChromeClient;
import unnamed.BitmapResponseListener;
import unnamed.BitmapSaver;
import unnamed.ViewPictureHandler;
import unnamed.ViewPictureTouchListener;

public class ViewPicture extends Activity implements ViewSwitcher.ViewFactory,
		View.OnTouchListener, View.OnClickListener, GestureDetector.OnGestureListener {
	/**
	 * Set from outside through setCurrentBitmap, required to be non-null before a save thread
	 * starts, and recycled in onDestroy.
	 */
	private Bitmap currentBitmap;
	private float savedScale;
	private String pictureLink;
	private boolean imageReady;

	private CircleProgress progressView;
	private ImageView imageView;
	private TextView textView;
	private RelativeLayout container;
	private ImageSwitcher imageSwitcher;
	private WebView webView;
	private ImageButton saveButton;

	/**
	 * Taken from the "pictureReLink" extra and shown in imageView by GlideUtils while the full
	 * image loads.
	 */
	private String thumbLink;

	public static final int FLAG_VIEWPIC = 1;
	public static final int FLAG_CHILDBRAND = 2;
	private final int requestCode = 187;
	/**
	 * Candidate values for pictureType; onClick tests pictureType against the literal 1, which
	 * equals flagViewPic, so saving only runs for non-GIF pictures.
	 */
	private final int flagViewPic = 1, flagGif = 2, flagThird = 3;
	/**
	 * Stays 0 until onCreate sets it to flagGif or flagViewPic based on the link suffix.
	 */
	private int pictureType = 0;
	/** 上次进入拖动状态时两手指间的中点 */
	private PointF midPoint = new PointF();
	/** 非拖动状态点击是动画结束前的倍数 */
	float baseZoom = 1f;
	/** 当前的倍数 */
	float zoomLevel = 1f;
	/** 当触碰事件下触碰点为两点时两指间距离 */
	private float startDistance = 1f;
	/** 0: 无, 1: 拖动, 2: 缩放 */
	private int touchMode = 0;
	/**
	 * Time of the last ACTION_DOWN; onTouch treats an up within 100 ms of it as a tap.
	 */
	long touchDownTime = 0;
	/**
	 * Set on each first-finger down and cleared when a second finger lands, so ending a pinch
	 * never counts as a tap.
	 */
	boolean tapPending = true;
	/**
	 * Messages are handled by ViewPictureHandler; onClick sends what=3 with obj=false when no SD
	 * card is present.
	 */
	private Handler handler = new Handler(new ViewPictureHandler(this));
	/**
	 * Attached in onCreate to the switcher's fade-in animation.
	 */
	private Animation.AnimationListener animationListener = new InAnimationListener(this);
	/**
	 * Built in onCreate with this activity as its listener; it receives every event that onTouch
	 * does not end early by returning false.
	 */
	private android.view.GestureDetector gestureDetector;

	// 供外部的监听类访问私有成员
	public static float setSavedScale(ViewPicture picture, float scale) {
		picture.savedScale = scale;
		return scale;
	}

	/**
	 * Each setter returns the value it stored, so a caller can use the assignment as an
	 * expression.
	 */
	public static Bitmap setCurrentBitmap(ViewPicture picture, Bitmap bitmap) {
		picture.currentBitmap = bitmap;
		return bitmap;
	}

	public static ImageButton getSaveButton(ViewPicture picture) {
		return picture.saveButton;
	}

	public static boolean setImageReady(ViewPicture picture, boolean ready) {
		picture.imageReady = ready;
		return ready;
	}

	public static float getSavedScale(ViewPicture picture) {
		return picture.savedScale;
	}

	public static boolean isImageReady(ViewPicture picture) {
		return picture.imageReady;
	}

	public static ImageView getImageView(ViewPicture picture) {
		return picture.imageView;
	}

	public static RelativeLayout getContainer(ViewPicture picture) {
		return picture.container;
	}

	public static ImageSwitcher getImageSwitcher(ViewPicture picture) {
		return picture.imageSwitcher;
	}

	public static String getPictureLink(ViewPicture picture) {
		return picture.pictureLink;
	}

	public static Bitmap getCurrentBitmap(ViewPicture picture) {
		return picture.currentBitmap;
	}

	public static Handler getHandler(ViewPicture picture) {
		return picture.handler;
	}

	public static CircleProgress getProgressView(ViewPicture picture) {
		return picture.progressView;
	}

	public static TextView getTextView(ViewPicture picture) {
		return picture.textView;
	}

	public static WebView getWebView(ViewPicture picture) {
		return picture.webView;
	}

	/**
	 * requestWindowFeature runs before setContentView, because Android rejects window features
	 * requested after content is added.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.view_picture);

		progressView = (CircleProgress) findViewById(R.id.loadingView);
		imageView = (ImageView) findViewById(R.id.view_img);
		textView = (TextView) findViewById(R.id.tv_view_picture_error);
		container = (RelativeLayout) findViewById(R.id.container);
		imageSwitcher = (ImageSwitcher) findViewById(R.id.image_switcher);
		imageSwitcher.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.web_view);
		saveButton = (ImageButton) findViewById(R.id.pic_save_btn);
		saveButton.setOnClickListener(this);
		gestureDetector = new GestureDetector(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// pictureLink must be non-null, since endsWith is called on it right below.
		pictureLink = bundle.getString("pictureLink");
		thumbLink = bundle.getString("pictureReLink");

		// 判断是否为gif类型
		if (pictureLink.endsWith(".gif") || pictureLink.endsWith(".GIF")) {
			// Only the exact suffixes ".gif" and ".GIF" count; for example "a.Gif" is treated as a
			// still picture.
			pictureType = flagGif;
		} else {
			pictureType = flagViewPic;
		}

		// 用于加载网络图片
		if (pictureLink != null || !pictureLink.equals("")) {
			// setFactory makes the switcher build its two child views through makeView at once,
			// which must happen before getNextView is used below.
			if (pictureType != flagGif) {
				textView.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				imageSwitcher.setFactory(this);
				imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
						android.R.anim.fade_in));
				imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
						android.R.anim.fade_out));
				imageSwitcher.setLongClickable(true);
			}else{
				imageSwitcher.setLongClickable(true);
			}

			// In the GIF branch, the progress view is shown and the save button, switcher and
			// WebView are all hidden; this method never makes the WebView visible again.
			if (pictureType == flagGif) {
				progressView.setVisibility(View.VISIBLE);
				saveButton.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				imageSwitcher.setVisibility(View.GONE);

				webView.setOnTouchListener(new ViewPictureTouchListener(this));

				// The "%25" is the URL-encoded form of '%', because loadData without base64
				// decodes percent escapes, so the image width becomes 100%.
				String data = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head><body><img src='"
						+ escapeAttribute(pictureLink) + "'/></body></html>";
				webView.loadData(data, "text/html", "UTF-8");
				webView.setWebChromeClient(new ProgressChromeClient(this));
			} else {
				// Still pictures hide the container and show the thumbnail in imageView first.
				container.setVisibility(View.GONE);
				
				GlideUtils.displayImage(thumbLink, imageView);
				Animation anim = imageSwitcher.getInAnimation();
				if (anim != null){
					anim.setAnimationListener(animationListener);
				}

				// The switcher view that will be shown next is tagged with the full link before
				// the bitmap request is queued.
				View currentView = imageSwitcher
						.getNextView();
				currentView.setTag(pictureLink);
				
				// Passes a null error listener, so this load does not use
				// VolleyTools.defaultErrorListener.
				VolleyTools.loadImgByRequest(pictureLink, new BitmapResponseListener(this), null);
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Only the GIF branch used the WebView, so only then is its client detached, a blank page
		// loaded, loading stopped, and the reference dropped.
		if (pictureType == flagGif) {
			webView.setWebChromeClient(null);
			webView.loadUrl("about:blank");
			webView.stopLoading();
			webView = null;
		}

		// Once recycled, the bitmap cannot be drawn again, so the field is cleared with it.
		if (currentBitmap != null)
			currentBitmap.recycle();
		currentBitmap = null;

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls finish but still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

		// 保存图片
		if (v == saveButton) {

			// Three outcomes: with no SD card, a toast plus a handler message; with no bitmap yet,
			// a toast only; otherwise a BitmapSaver on a new thread.
			if (pictureType == 1) {
				if (!MiscUtils.checkSDCard()) {
					Toast.makeText(this,
							getString(R.string.upload_picture_fail_nosdcard),
							Toast.LENGTH_SHORT).show();
					Message msg = new Message();
					msg.obj = false;
					msg.what = 3;
					handler.sendMessage(msg);

				} else if (currentBitmap == null) {
					Toast.makeText(this,
							getString(R.string.save_picture_fail_no_picture),
							Toast.LENGTH_SHORT).show();
				} else {
					Thread downBitmapThread = new Thread(new BitmapSaver(this));
					downBitmapThread.start();
				}
			}

		}
		// 点击图片关闭
		else{
			// A click on the switcher closes the viewer, like a quick tap in onTouch.
			if (v == imageSwitcher){
				finish();
			}
		}
	}

	@Override
	public View makeView() {
		// Each switcher child routes its touches to onTouch and starts as FIT_CENTER on black; a
		// pinch in onTouch switches it to MATRIX.
		ImageViewTouch imageView = new ImageViewTouch(this);
		imageView.setOnTouchListener(this);// 设置触摸监听，当用户触摸手机屏幕时接受触屏事件的监听来对图片进行缩放、拖拉操作
		imageView.setBackgroundColor(0xFF000000);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return imageView;
	}

	/**
	 * Escapes the five HTML special characters so the value can sit inside a quoted attribute.
	 * Example: "a'b&c" becomes "a&apos;b&amp;c". An empty input returns an empty string.
	 */
	private static String escapeAttribute(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Distance between pointers 0 and 1, so the event must carry at least two pointers; for
	 * example (0,0) and (30,40) give 50.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Returning true lets gestureDetector report the down as handled, so onTouch returns true and
	 * the view keeps getting the gesture's later events.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * Flings are ignored.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Pans only when zoomed past 1. The distances are negated because GestureDetector reports
		// the previous position minus the current one, so a finger moving 10 px right gives
		// distanceX -10 and a +10 translation.
		ImageViewTouch i = (ImageViewTouch) imageSwitcher.getCurrentView();
		if (i != null && i.getScale() > 1f)
			i.postTranslateCenter(-distanceX, -distanceY);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// iv is null for views that are not ImageViewTouch, and every zoom call below checks for
		// this.
		ImageViewTouch iv = v instanceof ImageViewTouch ? (ImageViewTouch) v
				: null;
		
		// Masking drops the pointer index, so second-finger downs and ups match the POINTER cases.
		switch( e.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:// 表面上的手指
				tapPending = true;
				touchDownTime = System.currentTimeMillis();
				touchMode = 1;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP://当屏幕上已经有至少一个点被按住，此时再按下或松开其他点时会触发
				// The zoom reached during a pinch becomes the base for the next pinch's ratio.
				baseZoom = zoomLevel;
				touchMode = 0;
				if( tapPending ){// 单击
					long time = System.currentTimeMillis() - touchDownTime;
					// Example: down at 1000 ms and up at 1080 ms gives 80, which closes the
					// viewer; an up at 1150 ms keeps it open.
					if( time <= 100 ) finish();
				}
				else{// 没有点击
					// After a pinch, a zoom below 1 snaps back to exactly 1 around the last pinch
					// midpoint.
					if( baseZoom < 1f ){
						baseZoom = 1f;
						if( iv != null )
							iv.zoomTo(baseZoom, midPoint.x, midPoint.y, 200);
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN://当手机上已经有至少一个手指按下的情况下，在按下一个手指时才会触发这个事件
				tapPending = false;
				// Pinch mode starts only when the fingers are more than 50 px apart; closer
				// fingers leave touchMode at 1, so moves are not zoomed.
				startDistance = spacing(e);
				if (startDistance > 50f) {
					midPoint.set((e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2);
					touchMode = 2;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 2 ){
					float newDist = spacing(e);
					if (newDist > 50f) {
						// Example: startDistance 100, newDist 150 and baseZoom 2 give a scale of
						// 3.
						float scale = (newDist / startDistance) * baseZoom;
						zoomLevel = scale;
						if (iv != null){
							// The switch to MATRIX is needed because an image matrix has no effect
							// under FIT_CENTER.
							iv.setScaleType(ImageView.ScaleType.MATRIX);
							iv.zoomTo(scale, midPoint.x, midPoint.y, 200);
						}
						// Returning here skips gestureDetector, so pinch moves never also pan.
						return false;
					}
				}
				break;
		}
		
		// All other events go to gestureDetector, whose result becomes onTouch's result.
		return gestureDetector.onTouchEvent(e);
	}
}
