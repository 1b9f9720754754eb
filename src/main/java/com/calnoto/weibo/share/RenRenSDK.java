/*
 * Wraps the Renren RennClient for one context. Login state, token and uid come straight from the
 * client, and unBind also clears the saved account data. A share first stores its text in
 * shareContent; if the client is logged in, doShare posts it as a status at once, and otherwise
 * login runs with a RenrenLoginListener that is given the activity and the handler. doShare and
 * the static getters take the instance so helper classes can reach its client, context and pending
 * text.
 */
package com.calnoto.weibo.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.utils.LogUtil;
import com.renn.rennsdk.AccessToken;
import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.RennException;
import com.renn.rennsdk.param.PutStatusParam;

import unnamed.RenrenLoginListener;
import unnamed.RenrenShareCallback;

/**
 * 人人网：登录、解绑，以及发状态分享。未登录时分享会先登录，登录成功后再发出。
 * handler收到2表示分享成功，4表示失败。
 */
public class RenRenSDK {
	private Context context;
	private RennClient client;
	/** 等待发出的分享内容 */
	private String shareContent;

	public RenRenSDK(Context context) {
		this.context = context;
		client = RennClient.getInstance(context);
	}

	public boolean isLogin() {
		return client.isLogin();
	}

	public void login(Activity activity, RennClient.LoginListener listener) {
		client.setLoginListener(listener);
		client.login(activity);
	}

	public void logOut() {
		client.logout();
	}

	/**
	 * Signs out and forgets the token and uid saved for that account.
	 */
	public void unBind(String userId) {
		client.logout();
		new Preferences(context).clearRenren(userId);
	}

	public String getAccessToken() {
		AccessToken token = client.getAccessToken();
		// null when the client holds no token.
		return (token == null) ? null : token.accessToken;
	}

	public long getUid() {
		Long uid = client.getUid();
		// -1 stands for no uid, because the return type is a primitive.
		return (uid == null) ? -1 : uid.longValue();
	}

	public void shareToRenn(Activity activity, ArrayOfVMicroBlog blog, Handler handler) {
		String url = blog.getLivePlayUrl();
		// A blank play address falls back to a share page built from the user id and the blog id.
		if (url == null || url.trim().equals("")) {
			url = "http://share.example/" + blog.getUserID() + "/" + blog.getId();
		}
		// The text is the blog content plus the link, cut by ShareOperate to fit 140 characters.
		shareToRenn(activity, ShareOperate.getUserInputShareDefaultText(blog.getContent(), url), handler);
	}

	public void shareToRenn(Activity activity, String content, Handler handler) {
		// Stored before any login, so the text is still there when the login finishes.
		shareContent = content;
		if (isLogin()) {
			doShare(this, handler);
		} else {
			login(activity, new RenrenLoginListener(this, activity, true, handler));
		}
	}

	public static void doShare(RenRenSDK sdk, Handler handler) {
		PutStatusParam param = new PutStatusParam();
		param.setContent(sdk.shareContent);
		try {
			// The outcome of the request goes to RenrenShareCallback; only a failure thrown while
			// sending is handled below, and only when a handler was given.
			sdk.client.getRennService().sendAsynRequest(param, new RenrenShareCallback(sdk, handler, null));
		} catch (RennException e) {
			LogUtil.e("RenRenSDK share error: " + e.getMessage());
			if (handler != null) {
				handler.sendEmptyMessage(4);
			}
		}
	}

	public static RennClient getClient(RenRenSDK sdk) {
		return sdk.client;
	}

	public static Context getContext(RenRenSDK sdk) {
		return sdk.context;
	}
}
