/*
 * Two requests start as soon as the screen opens: a start-up report, whose reply goes to the
 * startup listeners, and a cover request. Either outcome of the cover request posts
 * StartAnimationRunner onto splashView, so the same runner runs whether or not a cover arrived; on
 * failure imageUrl stays null. onSplashShown picks the next screen, and its delayed message
 * reaches StartRedirectCallback through the handler.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONObject;

import java.util.HashMap;

import unnamed.StartAnimationRunner;
import unnamed.StartRedirectCallback;
import unnamed.StartupErrorListener;
import unnamed.StartupResponseListener;

/**
 * 启动页: shows the splash cover, reports the start-up, then opens the guide on the first run,
 * the main screen with a saved login, or the logged-out screen.
 */
public class StartActivity extends Activity {

	private ImageView splashView;
	private String imageUrl;
	/**
	 * Read from the intent and only exposed through getToWhere; 0 when the extra is missing.
	 */
	private int toWhere;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MiscUtils.initGlobal(this);
		setContentView(R.layout.activity_start);
		splashView = (ImageView) findViewById(R.id.startlogo);
		toWhere = getIntent().getIntExtra("toWhere", 0);
		// Created before any request starts, because onSplashShown queues its delayed messages
		// through it.
		handler = new Handler(new StartRedirectCallback(this));
		VolleyTools.requestString(UrlConstants.URL_CLIENT_UPLOAD, VolleyTools.addStatParams(new HashMap()),
				new StartupResponseListener(this), new StartupErrorListener(this));
		VolleyTools.loadJsonObject(UrlConstants.URL_COVER, new Response.Listener() {
			@Override
			public void onResponse(Object response, Request request) {
				// optString with a null fallback leaves imageUrl null when the reply has no url
				// field.
				imageUrl = ((JSONObject) response).optString("url", null);
				splashView.post(new StartAnimationRunner(StartActivity.this));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error, Request request) {
				splashView.post(new StartAnimationRunner(StartActivity.this));
			}
		});
	}

	public static String getImageUrl(StartActivity activity) {
		return activity.imageUrl;
	}

	public static ImageView getSplashView(StartActivity activity) {
		return activity.splashView;
	}

	public static int getToWhere(StartActivity activity) {
		return activity.toWhere;
	}

	/** 首次启动进引导页, 有默认登录账号进主界面, 否则进未登录页 */
	public static void onSplashShown(StartActivity activity) {
		Preferences preferences = new Preferences(activity);
		// When getBoolean("guide_shown") is false, the guide opens and this activity finishes
		// before any account is read.
		if (!preferences.getBoolean("guide_shown")) {
			activity.startActivity(new Intent(activity, GuideActivity.class));
			activity.finish();
			return;
		}
		UserLoginInfo account = DB.getInstance(activity).getCurrentAccount();
		if (account.getUserId() > 0) {
			// The account is stored before the message is queued, so it is in place when message 1
			// is handled 1500 ms later.
			MainConstants.setAccount(account);
			activity.handler.sendEmptyMessageDelayed(1, 1500);
		} else {
			activity.handler.sendEmptyMessageDelayed(0, 1500);
		}
	}
}
