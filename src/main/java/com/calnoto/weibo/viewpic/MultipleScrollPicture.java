/*
 * Shows either one image by URL or a swipeable set of grid images, picked by the intent extra
 * "flag", and lets the user save the shown image. onCreate reads the extras into mode, position,
 * currentIndex and imageList, then attaches a pager adapter and page-change listener that receive
 * this activity. The static accessors let those outside helpers read and write the shared fields
 * such as currentIndex, currentImageUrl, drawingCache and webView. Tapping save leads to
 * saveImage, which captures a bitmap if none is cached and starts a background save whose result
 * reaches the handler.
 */
package com.calnoto.weibo.viewpic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.UIUtils;

import java.util.ArrayList;

import unnamed.PicturePageChangeListener;
import unnamed.PictureWebChromeClient;
import unnamed.SaveBitmapRunnable;
import unnamed.SaveResultHandlerCallback;
import unnamed.PicturePagerAdapter;

/**
 * @Description 多图显示页面
 */
@SuppressLint("ResourceAsColor")
public class MultipleScrollPicture extends Activity implements
		OnClickListener {
	public long lastTime = 0;
	private LayoutInflater inflater = null;
	/**
	 * 九宫格行列数
	 */
	private final int gridColumns = 3;
	private final int gridRows = 4;
	/**
	 * 当前页索引
	 */
	private int currentIndex = -1;
	/**
	 * 单图url
	 */
	private String singleImageUrl = "";
	/**
	 * 当前显示图片url
	 */
	private String currentImageUrl = "";
	/**
	 * 图集
	 */
	private ArrayList imageList;
	// 翻页标志
	private int position;
	/**
	 * Built once in onCreate while still null; the notifyDataSetChanged branch only runs if it is
	 * already set.
	 */
	private PagerAdapter adapter;
	private HackyViewPager viewPager;
	private UIUtils uiUtils;
	private TextView titleView;
	/**
	 * 载入的图片
	 */
	private Bitmap drawingCache;
	/**
	 * 保存按钮
	 */
	private ImageView saveImageView;
	/**
	 * 底部第几页显示
	 */
	private TextView counterView;

	/**
	 * 底部总共多少页显示
	 */
	private TextView totalView;
	/**
	 * 底部bar
	 */
	private LinearLayout bottomBar;
	/**
	 * 模式：单图single,多图multiple
	 */
	private String mode = "";
	private WebView webView;
	/**
	 * 处理保存结果等消息
	 */
	private Handler handler = new Handler(new SaveResultHandlerCallback(this));

	// 以下静态方法供外部回调类读写本页面的状态
	public static int setCurrentIndex(MultipleScrollPicture picture, int index) {
		// Each setter returns the value it stored, so a caller can use the call as an expression.
		picture.currentIndex = index;
		return index;
	}

	public static Bitmap setDrawingCache(MultipleScrollPicture picture,
			Bitmap bitmap) {
		picture.drawingCache = bitmap;
		return bitmap;
	}

	public static WebView setWebView(MultipleScrollPicture picture,
			WebView webView) {
		picture.webView = webView;
		return webView;
	}

	public static HackyViewPager getViewPager(MultipleScrollPicture picture) {
		return picture.viewPager;
	}

	public static String setCurrentImageUrl(MultipleScrollPicture picture,
			String url) {
		picture.currentImageUrl = url;
		return url;
	}

	public static ArrayList getImageList(MultipleScrollPicture picture) {
		return picture.imageList;
	}

	/**
	 * 在WebView中居中显示指定url的图片
	 */
	public static void showImageInWebView(MultipleScrollPicture picture,
			String url) {
		// Inside loadData data, %25 is the escaped percent sign, so the page's image is styled
		// width:100%; the url is placed into the img tag unchanged.
		picture.webView.loadData(
				"<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head><body><img src='"
						+ url + "'/></body></html>", "text/html", "UTF-8");
		picture.webView.setWebChromeClient(new PictureWebChromeClient(picture));
	}

	public static String getCurrentImageUrl(MultipleScrollPicture picture) {
		return picture.currentImageUrl;
	}

	public static ImageView getSaveImageView(MultipleScrollPicture picture) {
		return picture.saveImageView;
	}

	public static String getMode(MultipleScrollPicture picture) {
		return picture.mode;
	}

	public static TextView getCounterView(MultipleScrollPicture picture) {
		return picture.counterView;
	}

	public static TextView getTitleView(MultipleScrollPicture picture) {
		return picture.titleView;
	}

	public static String getSingleImageUrl(MultipleScrollPicture picture) {
		return picture.singleImageUrl;
	}

	public static LayoutInflater getInflater(MultipleScrollPicture picture) {
		return picture.inflater;
	}

	public static WebView getWebView(MultipleScrollPicture picture) {
		return picture.webView;
	}

	public static int getCurrentIndex(MultipleScrollPicture picture) {
		return picture.currentIndex;
	}

	public static Bitmap getDrawingCache(MultipleScrollPicture picture) {
		return picture.drawingCache;
	}

	public static Handler getHandler(MultipleScrollPicture picture) {
		return picture.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保存到缓存
		UIUtils.putContext(toString(), this);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.multiple_picture_view);
		// These lookups need the layout set just above, otherwise they return null.
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		saveImageView = (ImageView) findViewById(R.id.mutiple_download_art_pic);
		saveImageView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.activity_title);
		counterView = (TextView) findViewById(R.id.counter);
		totalView = (TextView) findViewById(R.id.total_pic);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar_linear);
		// 获取传去的数据
		Intent intent = this.getIntent();
		// With no flag or an unknown one, mode stays "", position 0 and currentIndex -1, so
		// onClick saves nothing.
		if (intent != null && intent.getStringExtra("flag") != null) {
			if ("single".equals(intent.getStringExtra("flag"))) {
				singleImageUrl = intent.getStringExtra("imageUrl");
				// Single mode fixes position at 1 and currentIndex at 0.
				position = 1;
				currentIndex = 0;
				mode = "single";// 单图
				// 底部bar隐藏
				bottomBar.setVisibility(View.GONE);
			} else if ("multiple".equals(intent.getStringExtra("flag"))) {
				// If this extra is missing, imageList stays null and the total is not shown.
				if (intent.getSerializableExtra("imgGridList") != null) {
					imageList = (ArrayList) intent
							.getSerializableExtra("imgGridList");
					totalView.setText("" + imageList.size());
				}
				// The counter is 1-based: position 2 gives currentIndex 2 and shows "3".
				if (intent.getIntExtra("position", -1) != -1) {
					position = intent.getIntExtra("position", -1);
					currentIndex = position;
					counterView.setText("" + (position + 1));
				}
				mode = "multiple";// 多图
			}
		}
		uiUtils = new UIUtils(this);
		inflater = LayoutInflater.from(this);
		if (adapter == null)
			adapter = new PicturePagerAdapter(this);
		else
			adapter.notifyDataSetChanged();
		viewPager.setAdapter(adapter);
		// Opens the pager on the page chosen from the intent.
		viewPager.setCurrentItem(position);
		adapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new PicturePageChangeListener(this));
	}

	public void toFinishMultiplePage() {
		this.finish();
	}

	private void saveImage(String url) {
		// Without an SD card, a toast is shown and a message with what 3 and obj false is sent to
		// the handler.
		if (!MiscUtils.checkSDCard()) {
			Toast.makeText(MultipleScrollPicture.this,
					getString(R.string.static_message_save_no_sdcard),
					Toast.LENGTH_SHORT).show();
			Message msg = new Message();
			msg.obj = false;
			msg.what = 3;
			handler.sendMessage(msg);
		} else { // 文件系统正常，开始保存图片
			// When no bitmap is cached yet, this click first captures one from the current page
			// view, then starts the save thread if a bitmap was captured.
			if (drawingCache == null) {
				try {
					// The page is found by the position it is tagged with. Any exception here is
					// swallowed, so the toast below shows if no bitmap was captured.
					ImageView iv = (ImageView) viewPager.findViewWithTag(
							currentIndex).findViewById(R.id.multiple_picture_image);
					if (iv != null) {
						// Enabling the drawing cache lets getDrawingCache return the view's
						// rendered bitmap.
						iv.setDrawingCacheEnabled(true);
						drawingCache = iv.getDrawingCache();
						// In single mode imageList is null, so this line throws and is caught,
						// leaving drawingCache set and currentImageUrl unchanged.
						currentImageUrl = ((GridImageBean) imageList
								.get(currentIndex)).getGridImageUrl();
					}
				} catch (Exception e) {
				}
				// 仍未取到图片，提示图片未加载完成
				if (drawingCache == null)
					Toast.makeText(MultipleScrollPicture.this,
							getString(R.string.wait_for_hd_image),
							Toast.LENGTH_SHORT).show();
			}
			if (drawingCache != null) { // 保存点击的某张网络图片
				// The save runs on a new thread so the UI thread is not blocked; it gets this
				// activity and the url chosen in onClick.
				new Thread(new SaveBitmapRunnable(this, url)).start();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the save button is handled here.
		if (v.getId() == saveImageView.getId()) {
			// save（保存）按钮图片
			if ("single".equals(mode)) {
				if ("".equals(singleImageUrl)) {
					Toast.makeText(this, "图片未加载完成，保存失败",
							Toast.LENGTH_SHORT).show();
				} else {
					saveImage(singleImageUrl);
				}
			} else if ("multiple".equals(mode)) {
				// The url comes from the entry at currentIndex, which starts at the intent
				// position and can be changed through setCurrentIndex.
				saveImage(((GridImageBean) imageList.get(currentIndex))
						.getGridImageUrl());
			}
		}
	}

}
