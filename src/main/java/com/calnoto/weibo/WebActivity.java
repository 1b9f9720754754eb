/*
 * Displays the page given by the "url" extra, with the "title" extra as heading, in a WebView
 * configured for JavaScript, zoom and a wide viewport. Page callbacks, downloads and the back
 * button are handled by external classes that receive this instance and reach the web view,
 * progress bar and goBackPending flag through the static accessors. The Back key is handled in two
 * stages: dispatchKeyEvent runs first and may finish the screen, and onKeyDown then decides
 * between history navigation and leaving.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;

import unnamed.WebActivityChromeClient;
import unnamed.WebActivityViewClient;
import unnamed.WebBackClickListener;
import unnamed.WebDownloadListener;

/**
 * 
 * ⑩ 空activity显示网页
 * 
 */
public class WebActivity extends BaseActivity {
	private TextView titleView;
	private WebView webView;
	private String url;
	private ProgressBar progressBar;
	private ImageButton backButton;
	/**
	 * Only read or written through the static accessors below.
	 */
	private boolean goBackPending;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The window flag is set before setContentView.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.activity_web);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new WebBackClickListener(this));
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.requestFocusFromTouch();
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);// 设置排版方式,默认NARROW_COLUMNS支持流式布局（web前端不支持流式布局不要设置，否则会强行布局，导致文字重叠）
		settings.setPluginState(PluginState.ON);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		titleView = (TextView) findViewById(R.id.tv_topbar_title);
		webView.setWebViewClient(new WebActivityViewClient(this));
		webView.setWebChromeClient(new WebActivityChromeClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));

		// Without a "url" extra nothing is loaded, and the view stays empty.
		if (getIntent() != null) {
			url = getIntent().getStringExtra("url");
			String titleText = getIntent().getStringExtra("title");
			LogUtil.i("WebActivity_titleText : " + titleText);
			titleView.setText(titleText);

		}
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogUtil.d(String.format("canGoBack:%s getRepeatCount:%d", webView.canGoBack(), event.getRepeatCount()));
			// A repeat count of 0 means only the first event of a held key moves through history,
			// not one page per repeat.
			if (webView.canGoBack() && event.getRepeatCount() == 0) {
				LogUtil.i("WebActivity_onKeyDown");
				WebBackForwardList webBackForwardList = webView.copyBackForwardList();
				// Index 0 is the oldest history entry; if the current page is that first page, the
				// view is blanked and the key is passed on to super.
				final WebHistoryItem item = webBackForwardList.getItemAtIndex(0);
				String originalUrl = item.getOriginalUrl();
				if (originalUrl.equals(webView.getOriginalUrl())) {
					webView.loadUrl("about:blank");
					return super.onKeyDown(keyCode, event);
				} else {
					LogUtil.d(String.format("webBackForwardList.getSize:%d  curUrl:%s : %s", webBackForwardList.getSize(), webView
							.getOriginalUrl(), originalUrl));
					// If the second history entry points at the share host, the first page's URL
					// is reloaded instead of stepping back onto that entry.
					if (webBackForwardList.getSize() > 1) {
						LogUtil.i("WebActivity_onKeyDown_back_list > 1");
						final WebHistoryItem item2 = webBackForwardList.getItemAtIndex(1);
						String originalUrl2 = item2.getOriginalUrl();
						if (originalUrl2 != null && originalUrl2.contains("share.baidu.com")) {
							webView.loadUrl(originalUrl);
							return true;
						} else {
							webView.goBack();// 返回上一个页面
							return true;
						}
					} else {
						webView.goBack();// 返回上一个页面
						return true;
					}
				}

			} else {
				// When there is no history to go back to, or the key is repeating, the page is
				// blanked before the key falls through to super.
				webView.loadUrl("about:blank");

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN is inspected, so the matching key-up is not handled twice.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			LogUtil.i("WebActivity_dispatchKeyEvent");
			WebBackForwardList back_list = webView.copyBackForwardList();
			LogUtil.i("WebActivity_onClick_back_list_dispatchKeyEvent : " + back_list.getCurrentIndex());
			// Current index 1 means only the first page lies behind; for example, after the start
			// URL and one link, Back blanks the view and finishes instead of returning to the
			// start page.
			if (back_list.getCurrentIndex() == 1) {
				webView.loadUrl("about:blank");
				finish();
				return true;
			}

		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Empty because the back button uses its own listener.
	 */
	@Override
	public void onClick(View v) {
	}

	public static boolean isGoBackPending(WebActivity instance) {
		return instance.goBackPending;
	}

	/**
	 * Returns the value it stored.
	 */
	public static boolean setGoBackPending(WebActivity instance, boolean goBackPending) {
		instance.goBackPending = goBackPending;
		return goBackPending;
	}

	public static WebView getWebView(WebActivity instance) {
		return instance.webView;
	}

	public static ProgressBar getProgressBar(WebActivity instance) {
		return instance.progressBar;
	}

}
