/*
 * Builds QQ and QQ Zone share requests, posts to the Tencent microblog, starts QQ login and friend
 * invites through the Tencent SDK, and starts Weixin authorization. Per-user credentials are read
 * from Preferences, keyed by the current account's user id, and isLogin and isLoginForWx check
 * them. Share bundles are built on the calling thread and then handed to runnables started on new
 * threads. Login and invite results go to listener classes, which reach back into this object
 * through the static getTencent and getHandler accessors. The handler stays null until login
 * stores it.
 */
package com.calnoto.weibo.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import unnamed.QqShareRunnable;
import unnamed.QzoneShareRunnable;
import unnamed.QqLoginListener;
import unnamed.QqInviteUiListener;
import unnamed.QqInviteRequestListener;

public class TencentSDK {
	// 腾讯android SDK
	private Tencent tencent;
	/**
	 * Public and mutable, so any change must be made before the constructor or sendBlog passes it
	 * to Tencent.createInstance.
	 */
	public static String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";

	/**
	 * Set only by login, and null until then; listeners read it through getHandler.
	 */
	private Handler handler;
	/**
	 * Static, and overwritten by each constructor call, so every instance and getActivity use the
	 * activity passed most recently.
	 */
	private static Activity activity;

	/**
	 * Built with this instance so the login callback can reach its Tencent object and handler.
	 */
	IUiListener uiListener = new QqLoginListener(this);

	public static final String WEIXINTHIRDPARTYLOGIN_MARK = "wx";
	/**
	 * Sent as the state of the Weixin auth request in LoginForWeixin.
	 */
	public static String REQ_LOGINWEIXIN_STATE = "req_loginweixin_state";
	public static String WeixinOauth2Url2 = System.getProperty("calnoto.server", "https://") + "api.weixin.qq.com/sns/oauth2/access_token?";
	public static String WeixinUserInfoUrl = System.getProperty("calnoto.server", "https://") + "api.weixin.qq.com/sns/userinfo?";

	public static Activity getActivity() {
		return activity;
	}

	public static Tencent getTencent(TencentSDK tencentSDK) {
		return tencentSDK.tencent;
	}

	public static Handler getHandler(TencentSDK tencentSDK) {
		return tencentSDK.handler;
	}

	public TencentSDK(Activity activity) {
		TencentSDK.activity = activity;
		tencent = Tencent.createInstance(TENCENT_APP_ID, activity.getApplicationContext());
	}

	/**
	 * Fills a QQ share bundle with req_type 1 from a post, using the current account when the post
	 * has no user or no user name. The image is chosen in order: the post's small attachment image
	 * if it is not blank, then the author's avatar URL, then UrlConstants.DEFAULT_HEAD. The
	 * summary comes from getContent.
	 */
	private Bundle buildShareBundle(ArrayOfVMicroBlog microBlogBean) {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		if (microBlogBean.getUser() != null) {
			bundle.putString("targetUrl", "http://" + "t.microblog.example" + "/" + microBlogBean.getUser().getUserId() + "/" + microBlogBean.getId());
		} else {
			bundle.putString("targetUrl", "http://" + "t.microblog.example" + "/" + MainConstants.getAccount().getUserId() + "/" + microBlogBean.getId());
		}
		if (microBlogBean.getUserName() != null && !"".equals(microBlogBean.getUserName())) {
			bundle.putString("title", "@" + microBlogBean.getUserName() + " 来自乐享Android客户端");
		} else {
			bundle.putString("title", "@" + MainConstants.getAccount().getUserName() + " 来自乐享Android客户端");
		}
		bundle.putString("summary", getContent(microBlogBean));
		if(microBlogBean.getAttachSImg()!=null&&!microBlogBean.getAttachSImg().trim().equals("")){
			bundle.putString("imageLocalUrl", microBlogBean.getAttachSImg());
		}else if(microBlogBean.getUser()!=null){
			bundle.putString("imageLocalUrl", microBlogBean.getUser().getUserPicUrl());
		}else{
			bundle.putString("imageLocalUrl", UrlConstants.DEFAULT_HEAD);
		}
		bundle.putString("appName", activity.getString(R.string.app_name));
		return bundle;
	}

	/**
	 * Counts a QQ login as present when the stored access token for the current account is longer
	 * than one character and the stored uid is not empty.
	 */
	public static boolean isLogin() {
		boolean isLogin = false;
		Preferences preferences = new Preferences(CalnotoApp.getInstance());
		String ACCESS_TOKEN2 = preferences.getTencentAccessToken(MainConstants.getAccount().getUserId() + "");
		String UID2 = preferences.getTencentUid2(MainConstants.getAccount().getUserId() + "");
		if (ACCESS_TOKEN2 != null && ACCESS_TOKEN2.length() > 1 && !UID2.equals("")) {
			isLogin = true;
		}
		return isLogin;
	}

	/**
	 * Same check as isLogin, run against the stored Weixin token and uid.
	 */
	public static boolean isLoginForWx() {
		boolean isLogin = false;
		Preferences preferences = new Preferences(CalnotoApp.getInstance());
		String ACCESS_TOKEN = preferences.getWxAccessToken(MainConstants.getAccount().getUserId() + "");
		String UID = preferences.getWxUid(MainConstants.getAccount().getUserId() + "");
		if (ACCESS_TOKEN != null && ACCESS_TOKEN.length() > 1 && !UID.equals("")) {
			isLogin = true;
		}
		return isLogin;
	}

	/**
	 * Builds the share summary from three parts: the post text, then an attachment chosen by
	 * attach type, then a fixed source suffix. Types 3, 5 and 7 use the live play URL, types 2 and
	 * 4 use the small image, and any other type adds no attachment. A null post text becomes "".
	 */
	public String getContent(ArrayOfVMicroBlog microBlogBean) {
		String attach = null;
		String str = (microBlogBean.getContent() != null) ? microBlogBean.getContent() : "";
		if (microBlogBean.getAttachType() != 0) {
			if (microBlogBean.getAttachType() == 7 || microBlogBean.getAttachType() == 5 || microBlogBean.getAttachType() == 3) {
				attach = microBlogBean.getLivePlayUrl();
			} else if (microBlogBean.getAttachType() == 2 || microBlogBean.getAttachType() == 4) {
				attach = microBlogBean.getAttachSImg();
			}
		}

		String content = "";
		if (str != null) {
			content = content + str;
		}
		if (attach != null) {
			content = content + " " + attach + " ";
		}
		// Trim the text so that text plus attachment stays within 140 characters
		int num = content.length() - 140;
		// Example: 150 characters of text and a 20-character attachment give a content length of
		// 150+1+20+1=172. num is then 32, so the text is cut to its first 118 characters; with no
		// attachment it would be cut to 140. The suffix is added after the cut, so the returned
		// string can be longer than 140.
		if (num > 0 && str != null) {
			str = str.substring(0, Math.max(0, str.length() - num));
			content = str + ((attach != null) ? attach : "");
		}

		if (attach != null && !attach.equals("")) {
			str = str + attach + "（分享自@乐享网）";
		} else {
			str = str + "（分享自@乐享网）";
		}
		return str;
	}

	/**
	 * 发送消息到腾讯微博
	 * @param content
	 */
	public void sendBlog(String content) {
		// A fresh SDK instance is used here rather than the field. Its session is restored from
		// the stored openid, token and expiry before the request is sent.
		Tencent tencent = Tencent.createInstance(TENCENT_APP_ID, activity.getApplicationContext());
		Preferences preferences = new Preferences(CalnotoApp.getInstance());
		String ACCESS_TOKEN2 = preferences.getTencentAccessToken(MainConstants.getAccount().getUserId() + "");
		tencent.setOpenId(preferences.getTencentUid2(MainConstants.getAccount().getUserId() + ""));
		tencent.setAccessToken(ACCESS_TOKEN2, preferences.getTencentExpires_in(MainConstants.getAccount().getUserId() + ""));
		Bundle params = new Bundle();
		params.putString("format", "json");
		params.putString("content", content);
		// Posts asynchronously to t/add_t in JSON format; the outcome goes to
		// QqInviteRequestListener, not to the caller.
		tencent.requestAsync("t/add_t", params, "POST", new QqInviteRequestListener(this, (byte) 0), null);
	}

	/**
	 * 分享直播到QQ
	 * @param bean
	 * @param iUiListener
	 */
	public void shareLiveToQQ(final NetLiveDetailsBean bean, final IUiListener iUiListener, String url) {
		// A null bean does nothing; when QQ is not installed, a toast is shown and nothing is
		// shared.
		if (bean != null) {
			if (isQQInstalled(activity)) {
				Bundle params = new Bundle();
				params.putInt("req_type", 1);
				// Without a url, the bundle carries no targetUrl.
				if (url != null) {
					params.putString("targetUrl", url);// 这条分享消息被好友点击后的跳转URL
				}
				if (bean.getTitle() != null && "".equals(bean.getTitle())) {
				}
				// The title is fixed, so the live stream's own title goes into the summary
				// instead.
				params.putString("title", "@来自乐享");// 分享时显示的标题。
				params.putString("summary", bean.getTitle());// 所分享的消息摘要。
				// Uses UrlConstants.DEFAULT_HEAD when the small image is null or blank.
				if(bean.getSmallimg()!=null&&!bean.getSmallimg().trim().equals("")){
					params.putString("imageLocalUrl", bean.getSmallimg());
				}else{
					params.putString("imageLocalUrl", UrlConstants.DEFAULT_HEAD);
				}
				params.putString("appName", activity.getString(R.string.app_name));// 手机QQ客户端顶部，替换“返回”按钮文字，
				shareInBackground(params, iUiListener);// 点击分享按钮所触发的操作。分享内容可以传以上顺序中的部分或全部内容。
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.com_tencent_no_qq_message), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 分享博文到QQ
	 * @param microBlogBean
	 * @param iUiListener
	 */
	public void shareToQQ(ArrayOfVMicroBlog microBlogBean, IUiListener iUiListener) {
		if (microBlogBean != null) {
			if (isQQInstalled(activity)) {
				Bundle params = buildShareBundle(microBlogBean);
				shareInBackground(params, iUiListener);
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.com_tencent_no_qq_message), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 分享博文到QQ空间
	 * @param microBlogBean
	 * @param iUiListener
	 */
	public void shareToQQZone(ArrayOfVMicroBlog microBlogBean, IUiListener iUiListener) {
		// Unlike shareToQQ, this method does not check for an installed QQ client before the share
		// thread starts.
		if (microBlogBean != null) {
			Bundle params = buildShareBundle(microBlogBean);
			new Thread(new QzoneShareRunnable(this, params, iUiListener)).start();
		}
	}

	/**
	 * Runs the QQ share on a new thread so the caller returns at once; the listener receives the
	 * result.
	 */
	private void shareInBackground(final Bundle params, final IUiListener iUiListener) {
		new Thread(new QqShareRunnable(this, params, iUiListener)).start();
	}

	/**
	 * 通过QQ登陆
	 */
	public void login(Handler handler) {
		// Stored before login starts so the login listener can read it through getHandler.
		this.handler = handler;
		// Requests the "all" scope; the result arrives in uiListener.
		tencent.login(activity, "all", uiListener);
	}

	/**
	 * 邀请好友
	 */
	public void onClickInvite() {
		// Restores the session from the current account's stored QQ credentials.
		Preferences preferences = new Preferences(CalnotoApp.getInstance());
		tencent.setOpenId(preferences.getTencentUid2(MainConstants.getAccount().getUserId() + ""));
		tencent.setAccessToken(preferences.getTencentAccessToken(MainConstants.getAccount().getUserId() + ""),
				preferences.getTencentExpires_in(MainConstants.getAccount().getUserId() + ""));
		// When the session is invalid or has no openid, the method returns without showing any
		// message.
		if (tencent.isSessionValid() && tencent.getOpenId() != null) {
			Bundle params = new Bundle();
			params.putString("picurl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
			params.putString("desc", "AndroidSdk_1_3: invite description!");
			params.putString("appcustom", "AndroidSdk_1_3: invite message!");
			params.putString("act", "进入应用");

			tencent.invite(activity, params, new QqInviteUiListener(this));
		}
	}

	/**
	 * 获取是否安装QQ客户端
	 * @param context
	 */
	private static boolean isQQInstalled(Context context) {
		// Looks up the QQ package by name; a NameNotFoundException leaves packageInfo null, so the
		// method returns false.
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 授权微信登录 及 授权后回调登录
	 * @param context
	 */
	public static void LoginForWeixin(Context context, IWXAPI api) {
		// If Weixin is not installed, a toast is shown and no request is sent.
		boolean isInstall = ShareOperate.isInstalledWeixin(context);
		if (!isInstall) {
			Toast.makeText(context, "授权失败,没有安装微信客户端。", Toast.LENGTH_SHORT).show();
			return;
		}
		// The app is registered with the API before sendReq.
		api.registerApp("YOUR_WEIXIN_APP_ID");
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = REQ_LOGINWEIXIN_STATE;
		// sendReq only dispatches the auth request with the snsapi_userinfo scope; nothing is
		// returned to the caller here.
		api.sendReq(req);
	}
}
