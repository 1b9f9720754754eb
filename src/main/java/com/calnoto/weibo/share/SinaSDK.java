/*
 * Logs in to Sina Weibo through the SDK's SSO handler and posts statuses with a stored token.
 * login keeps the SsoHandler in a static field, and the hosting activity must pass its activity
 * result to authorizeCallBack so that SinaAuthListener gets the outcome. share reads the token
 * saved for the current account or for "0" and chooses either the plain update endpoint or the one
 * that takes an image address. It then sends a POST through an anonymous AbsOpenAPI, and
 * ShareListener turns the outcome into handler messages.
 */
package com.calnoto.weibo.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.sina.AbsOpenAPI;
import com.calnoto.weibo.share.sina.RequestListener;
import com.calnoto.weibo.share.sina.WeiboHttpException;
import com.calnoto.weibo.utils.LogUtil;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import unnamed.SinaAuthListener;

/**
 * 新浪微博：授权登录和发微博分享。handler收到的消息：0授权成功，6取消授权，2分享成功，
 * 3服务器拒绝，4网络失败。
 */
public class SinaSDK {
	public static final String APP_KEY = "YOUR_SINA_APP_KEY";
	public static final String REDIRECT_URL = "http://www.sina.com";
	public static final String SCOPE = "all";

	/**
	 * Text-only posts go here.
	 */
	public static final String URL_UPDATE = AbsOpenAPI.API_SERVER + "/statuses/update.json";
	/**
	 * Used instead of URL_UPDATE when an image address is given; the address travels as the url
	 * parameter.
	 */
	public static final String URL_UPLOAD_URL_TEXT = AbsOpenAPI.API_SERVER + "/statuses/upload_url_text.json";

	/** Kept so that onActivityResult can hand the result to the login in progress. */
	private static SsoHandler ssoHandler;

	/**
	 * With useDefaultUser the token is saved under "0" instead of the current account, as the
	 * login screen needs before any account exists.
	 */
	public static void login(Activity activity, Handler handler, boolean useDefaultUser) {
		WeiboAuth weiboAuth = new WeiboAuth(activity, APP_KEY, REDIRECT_URL, SCOPE);
		// Replaces any earlier handler, so only the latest login receives the activity result.
		ssoHandler = new SsoHandler(activity, weiboAuth);
		ssoHandler.authorize(new SinaAuthListener(handler, useDefaultUser));
	}

	public static void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// Ignored when login has not been called in this process.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 当前帐号是否已绑定新浪微博
	 */
	public static boolean isLogin() {
		// Always keyed by the current account's id, never by the default "0" that login can use.
		String token = new Preferences(CalnotoApp.getInstance()).getSinaAccessToken(MainConstants.getAccount().getUserId() + "");
		// A token of one character or less counts as not bound.
		return token != null && token.length() > 1;
	}

	public static void share(Handler handler, ArrayOfVMicroBlog blog, String content, boolean useDefaultUser) {
		share(handler, blog.getAttachSImg(), content, useDefaultUser);
	}

	public static void shareLive(Handler handler, NetLiveDetailsBean bean, String content, boolean useDefaultUser) {
		share(handler, bean.getSmallimg(), content, useDefaultUser);
	}

	/**
	 * Posts content as a new Weibo status; a non-empty imageUrl is attached as a picture by its
	 * address. Must be called on a thread with a Looper, which receives the result.
	 */
	public static void share(Handler handler, String imageUrl, String content, boolean useDefaultUser) {
		// Same account-key rule as login, so a share with useDefaultUser reads the token saved
		// under "0".
		String userKey = useDefaultUser ? "0" : MainConstants.getAccount().getUserId() + "";
		String token = new Preferences(CalnotoApp.getInstance()).getSinaAccessToken(userKey);
		WeiboParameters params = new WeiboParameters();
		params.add("status", content);
		String url = URL_UPDATE;
		if (!TextUtils.isEmpty(imageUrl)) {
			params.add("url", imageUrl);
			url = URL_UPLOAD_URL_TEXT;
		}
		// An anonymous subclass, created only to call request with this token.
		new AbsOpenAPI(token) {
		}.request(url, params, AbsOpenAPI.HTTPMETHOD_POST, new ShareListener(handler));
	}

	private static class ShareListener implements RequestListener {
		private Handler handler;

		ShareListener(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onComplete(String response) {
			// Any completed response counts as success; the body is not checked.
			send(2);
		}

		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {
			send(2);
		}

		@Override
		public void onIOException(IOException e) {
			send(4);
		}

		@Override
		public void onError(WeiboException e) {
			LogUtil.e("SinaSDK share error: " + e.getMessage());
			// The server answered but refused; anything else is a network failure.
			send(e instanceof WeiboHttpException ? 3 : 4);
		}

		private void send(int what) {
			// Without a handler the result is dropped.
			if (handler != null) {
				handler.sendEmptyMessage(what);
			}
		}
	}
}
