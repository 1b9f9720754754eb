/*
 * Shows which third-party accounts (Sina, Renren, QQ, WeChat) and which mobile number are bound to
 * the signed-in user, and lets the user bind or unbind each one. onCreate reads each platform's
 * stored tokens from Preferences, keyed by the current user id, marks the bound platforms in red
 * with the logout label, and starts async lookups. Listener and handler classes elsewhere receive
 * those lookups and write back through the static accessors below. Each button's label text
 * doubles as its bound state, and unbinding a platform clears its preferences and then calls
 * quitAccount.
 */
package com.calnoto.weibo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.net.ThirdPartNet;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.share.TencentSDK;
import com.calnoto.weibo.share.sina.RequestListener;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;
import com.calnoto.weibo.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BindManageSinaRequestListener;
import unnamed.BindManageStatusHandler;
import unnamed.BindManageResultHandler;
import unnamed.BindManageNicknameHandler;
import unnamed.UnbindAccountTask;
import unnamed.SwitchAccountTask;
import unnamed.BindManageOauthTokenListener;
import unnamed.UserInfoListener;
import unnamed.SinaRequestListener;
import unnamed.WeChatTokenReceiver;
import unnamed.WeChatUserInfoListener;
import unnamed.WeChatUserInfoErrorListener;
import unnamed.WeChatAuthListener;
import unnamed.WeChatAuthErrorListener;
import unnamed.BindManageRenrenLoginListener;
import unnamed.BindManageQqLoginListener;
import unnamed.QqRequestListener;
import unnamed.RenrenStatusThread;

/**
 * 设置页面
 */
public class BindManageActivity extends BaseActivity {

	public static final String TAG = "ShareSettingActivity";
	private ImageButton backButton;
	private Button sinaButton, renrenButton, renrenButtonAlt, mobileButton,
			tencentButton, weixinButton;
	private ProgressBar sinaProgress, sinaProgress2, tencentProgress,
			renrenProgress, weixinProgress, sinaLoadProgress;
	/**
	 * Passed to ThirdPartNet.show for the Sina profile lookup in onCreate and also returned by
	 * getWeixinListener.
	 */
	private RequestListener weixinRequestListener = new SinaRequestListener(this);
	/**
	 * Stays "0" until the TV-account branch of accountLogin sets it; read by getBoundUserId.
	 */
	private String uid="0";
	private RenRenSDK renrenSdk;
	private Tencent tencentApi;

	/**
	 * renrenUid is written only through setRenrenUid; userName and password are filled by the
	 * TV-account branch of accountLogin, and password is read back via getUserPassword.
	 */
	private String renrenUid, userName, password;
	private long sinaUid;
	private TextView renrenNameView, sinaNameView, tencentStatusView,
			sinaStatusView, weixinNameView, mobileNumberView;

	/**
	 * Snapshot of the user id taken in onCreate and used as the Sina preference key; the other
	 * platforms' keys re-read MainConstants.getAccount() on each access.
	 */
	private int accountUserId;

	private Preferences preferences;

	/**
	 * Filled by quitAccount from the local DB and exposed to the unbind task's side via
	 * getUserList.
	 */
	private List userList;

	/**
	 * Set by getRenrenAcount: the profile name on a "response" reply, or empty on an "error"
	 * reply.
	 */
	private String renrenName = "";

	/**
	 * mobilePhone stays null until setMobilePhone or a bind result supplies it; mobileBound
	 * becomes true only through markMobileBound and selects the unbind screen in onClick.
	 */
	private String mobilePhone = null;
	private boolean mobileBound;

	/**
	 * Holds the "message" of the last Renren error reply parsed by getRenrenAcount.
	 */
	private String errorMessage = "";




	 
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.bindmanager);
		 
		 // Read once after the layout is set; the Sina uid and token lookups below use this value
		 // as their key.
		 accountUserId = MainConstants.getAccount().getUserId();
		 
			backButton = (ImageButton) findViewById(R.id.back);
			sinaButton = (Button) findViewById(R.id.sina_bt);
			renrenButton = (Button) findViewById(R.id.renren_bt);
			renrenButtonAlt = (Button) findViewById(R.id.renren_bt_alt);
			mobileButton = (Button) findViewById(R.id.mobile_bt);
			tencentButton = (Button) findViewById(R.id.tencent_bt);
			weixinButton = (Button) findViewById(R.id.weixin_bt);
			sinaStatusView = (TextView) findViewById(R.id.sina_status);
			mobileNumberView = (TextView) findViewById(R.id.mobile_number);
			tencentStatusView = (TextView) findViewById(R.id.tencent_status);
			sinaNameView = (TextView) findViewById(R.id.sina_name);
			weixinNameView = (TextView) findViewById(R.id.weixin_name);
			renrenNameView = (TextView) findViewById(R.id.renren_name);
			renrenProgress = (ProgressBar) findViewById(R.id.renren_progress);
			sinaLoadProgress = (ProgressBar) findViewById(R.id.sina_load_progress);
			sinaProgress = (ProgressBar) findViewById(R.id.sina_progrss_view);
			sinaProgress2 = (ProgressBar) findViewById(R.id.sina_progress);
			tencentProgress = (ProgressBar) findViewById(R.id.tencent_progress);
			weixinProgress = (ProgressBar) findViewById(R.id.weixin_progress);

			// All seven buttons share the single onClick below, which dispatches on the view id.
			backButton.setOnClickListener(this);
			sinaButton.setOnClickListener(this);
			renrenButton.setOnClickListener(this);
			renrenButtonAlt.setOnClickListener(this);
			mobileButton.setOnClickListener(this);
			tencentButton.setOnClickListener(this);
			weixinButton.setOnClickListener(this);

			// Both SDK objects must exist before the sync below, because isLogin and
			// isSessionValid are queried on them.
			renrenSdk = new RenRenSDK(this);
			tencentApi = Tencent.createInstance(TencentSDK.TENCENT_APP_ID,
					getApplicationContext());

			// 1.实例化Preferences
			preferences = new Preferences(CalnotoApp.getInstance());

			// 同步三方帐号授权及登录的状态
			// 1.新浪

			if (SinaSDK.isLogin()) {

				// Sina counts as bound when the SDK reports a login: the button shows the logout
				// label, and a spinner stays visible while ThirdPartNet.show fetches the profile
				// using the stored uid and access token.
				sinaButton.setTextColor(getResources().getColor(
						R.color.font_red));
				sinaButton.setText(R.string.share_set_logout);
				sinaLoadProgress.setVisibility(View.VISIBLE);

				sinaUid = preferences.getSinaUid(accountUserId);
				ThirdPartNet
						.show(sinaUid, weixinRequestListener, preferences
								.getSinaAccessToken(accountUserId + ""));
			}

			// 2.人人
			if (renrenSdk.isLogin()) {

				// Renren is marked bound only when the SDK reports a login and a token is also
				// stored for this user; the account details are then fetched on a separate thread.
				if (preferences.getRenrenAccessToken(MainConstants.getAccount()
						.getUserId() + "") != null) {
					renrenButton.setTextColor(getResources().getColor(
							R.color.font_red));
					renrenButton.setText(R.string.share_set_logout);
					renrenProgress.setVisibility(View.GONE);

					// 开启人人账户获取子线程
					RenrenStatusThread renrenStatusThread = new RenrenStatusThread(
							this);

					renrenStatusThread.start();
				}

			}

			// from records how the current account signed in; judging by the quitAccount calls, 1
			// is Sina, 2 Renren, 3 QQ and 4 WeChat, and accountLogin treats 0 as a TV account. The
			// platform used to sign in is shown as bound whether or not a token is stored.
			UserLoginInfo account = MainConstants.getAccount();
			int from = account.getFrom();
			if (from == 3) { // tencent
				tencentButton.setTextColor(getResources()
						.getColor(R.color.font_red));
				tencentButton.setText(R.string.share_set_logout);
				tencentStatusView.setText(account.getUserName());

			} else if (from == 2) {// 人人
				renrenButton.setTextColor(getResources()
						.getColor(R.color.font_red));
				renrenButton.setText(R.string.share_set_logout);
				renrenProgress.setVisibility(View.GONE);
				renrenNameView.setText(account.getUserName());
			} else if (from == 4) {
				weixinButton.setTextColor(getResources().getColor(
						R.color.font_red));
				weixinButton.setText(R.string.share_set_logout);

				weixinProgress.setVisibility(View.GONE);

				weixinNameView.setText(account.getUserName());
			}

			// 先判断有没有存储的accessToken和openId本地保存
			boolean hasWxAccessToken = false;
			// An empty token counts the same as a missing one.
			if (preferences.getWxAccessToken(MainConstants.getAccount()
					.getUserId() + "") != null
					&& preferences.getWxAccessToken(
							MainConstants.getAccount().getUserId() + "")
							.length() > 0) {
				hasWxAccessToken = true;
			}
			// 当前登录账号不是微信登录，但微信已绑定
			if (hasWxAccessToken && from != 4) {
				weixinButton.setTextColor(getResources().getColor(
						R.color.font_red));
				weixinButton.setText(R.string.share_set_logout);
				weixinProgress.setVisibility(View.GONE);
			}

			// Whenever a token exists, the WeChat nickname is fetched regardless of from. For
			// example, with from 4 and a stored token, the spinner hidden at the from check is
			// made visible again here until the user-info listener responds.
			String accessToken = preferences.getWxAccessToken(MainConstants
					.getAccount().getUserId() + "");// 获取本地的accessToken
			if (accessToken != null && accessToken.length() > 0) {// 获取微信信息
				weixinProgress.setVisibility(View.VISIBLE);
				String openId = preferences.getWxUid(MainConstants.getAccount()
						.getUserId() + "");// 获取本地的openId

				loadWeixinUserInfo(accessToken, openId);

			}

			// 3.qq
			boolean hasTencentToken = false;

			// QQ is marked bound only when all three checks pass: the API object exists, its
			// session is valid, and a non-empty token is stored for this user.
			if (preferences.getTencentAccessToken(MainConstants.getAccount()
					.getUserId() + "") != null
					&& preferences.getTencentAccessToken(
							MainConstants.getAccount().getUserId() + "")
							.length() > 0) {
				hasTencentToken = true;
			}

			if (tencentApi != null && tencentApi.isSessionValid()
					&& hasTencentToken) {

				tencentButton.setTextColor(getResources().getColor(
						R.color.font_red));
				tencentButton.setText(R.string.share_set_logout);
				tencentProgress.setVisibility(View.VISIBLE);

				// The profile request is sent only if the SDK reports ready; QqRequestListener,
				// tagged "get_simple_userinfo", handles the reply.
				if (tencentApi.ready(BindManageActivity.this)) {
					tencentApi.requestAsync("user/get_simple_userinfo", null,
							"GET", new QqRequestListener(
									BindManageActivity.this,
									"get_simple_userinfo"), null);
				}
			}

			// 手机绑定
			sinaProgress.setVisibility(View.VISIBLE);
			// Both Sina-named spinners are reused as busy indicators for the mobile-binding check,
			// whose reply goes to UserInfoListener.
			sinaProgress2.setVisibility(View.VISIBLE);
			// The check sends the current user id, that account's access token and the api_key.
			Map params = new HashMap();
			params.put("uid", MainConstants.getAccount().getUserId() + "");
			params.put("access_token", MainConstants.getAccount()
					.getAccess_token());
			params.put("api_key", "YOUR_API_KEY");
			VolleyTools.requestString(UrlConstants.URL_USER_MOBILE_ISVALIDATE,
					params, new UserInfoListener(BindManageActivity.this), null);
			
			// Registered last in onCreate; onDestroy unregisters the same receiver.
			registerBoradcastReceiver();
		 
	 }
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(tokenReceiver);
	}


	

	/**
	 * These handlers and listeners are built during field initialisation, before onCreate has
	 * found any views, so they hold only the activity reference.
	 */
	private Handler renrenHandler = new BindManageResultHandler(this);

	private Handler tencentHandler = new BindManageNicknameHandler(this);

	private RequestListener sinaRequestListener = new BindManageSinaRequestListener(this);

	/**
	 * Static accessors let the helper listener, handler and task classes read and write this
	 * activity's private state directly. View accessors return null if called before onCreate
	 * assigns the views.
	 */
	public static List getUserList(BindManageActivity activity) {
		return activity.userList;
	}

	public static String getUserPassword(BindManageActivity activity) {
		return activity.password;
	}

	public static String getBoundUserId(BindManageActivity activity) {
		return activity.uid;
	}

	public static ProgressBar getSinaProgress(BindManageActivity activity) {
		return activity.sinaProgress;
	}

	public static ProgressBar getSinaProgress2(BindManageActivity activity) {
		return activity.sinaProgress2;
	}

	/**
	 * Sets the flag so the next mobile-button click opens the unbind screen; always returns true.
	 */
	public static boolean markMobileBound(BindManageActivity activity) {
		activity.mobileBound = true;
		return true;
	}

	public static Button getRenrenButtonAlt(BindManageActivity activity) {
		return activity.renrenButtonAlt;
	}

	public static TextView getSinaStatusView(BindManageActivity activity) {
		return activity.sinaStatusView;
	}

	public static String getMobilePhone(BindManageActivity activity) {
		return activity.mobilePhone;
	}

	public static Button getMobileButton(BindManageActivity activity) {
		return activity.mobileButton;
	}

	public static TextView getMobileNumberView(BindManageActivity activity) {
		return activity.mobileNumberView;
	}

	/**
	 * Returns tencentHandler, the BindManageNicknameHandler instance.
	 */
	public static Handler getMedianHandler(BindManageActivity activity) {
		return activity.tencentHandler;
	}

	public static int getAccountUserId(BindManageActivity activity) {
		return activity.accountUserId;
	}

	/**
	 * Like the other setters here, it stores the value and returns it unchanged.
	 */
	public static long setSinaUid(BindManageActivity activity, long uid) {
		activity.sinaUid = uid;
		return uid;
	}

	public static String setRenrenUid(BindManageActivity activity, String uid) {
		activity.renrenUid = uid;
		return uid;
	}

	/**
	 * Passes info as the "userlogininfo" extra, then finishes this activity so that Back does not
	 * return to it.
	 */
	public static void startMainActivity(BindManageActivity activity,
			UserLoginInfo info) {
		Intent intent = new Intent();
		intent.setClass(activity, MainNewActivity.class);
		intent.putExtra("userlogininfo", info);
		activity.startActivity(intent);
		activity.finish();
	}

	public static void loadWeixinUserInfoFor(BindManageActivity activity,
			String accessToken, String openId) {
		activity.loadWeixinUserInfo(accessToken, openId);
	}

	/**
	 * Exchanges a WeChat authorization code for a token using grant_type authorization_code;
	 * success goes to WeChatAuthListener and failure to WeChatAuthErrorListener.
	 */
	public static void requestWeixinAccessToken(BindManageActivity activity,
			String appid, String secret, String code) {
		Map params = new HashMap();
		params.put("APPID", appid);
		params.put("SECRET", secret);
		params.put("CODE", code);
		params.put("grant_type", "authorization_code");
		VolleyTools.requestString(TencentSDK.WeixinOauth2Url2, params,
				new WeChatAuthListener(activity), new WeChatAuthErrorListener(activity));
	}

	public static long getSinaUid(BindManageActivity activity) {
		return activity.sinaUid;
	}

	public static String setMobilePhone(BindManageActivity activity,
			String mobile) {
		activity.mobilePhone = mobile;
		return mobile;
	}

	public static Preferences getPreferences(BindManageActivity activity) {
		return activity.preferences;
	}

	public static Handler getSinaHandler(BindManageActivity activity) {
		return activity.sinaHandler;
	}

	public static String getRenrenUid(BindManageActivity activity) {
		return activity.renrenUid;
	}

	public static ProgressBar getWeixinProgress(BindManageActivity activity) {
		return activity.weixinProgress;
	}

	public static TextView getWeixinNameView(BindManageActivity activity) {
		return activity.weixinNameView;
	}

	public static Button getWeixinButton(BindManageActivity activity) {
		return activity.weixinButton;
	}

	public static RenRenSDK getRenrenSdk(BindManageActivity activity) {
		return activity.renrenSdk;
	}

	public static Handler getRenrenHandler(BindManageActivity activity) {
		return activity.renrenHandler;
	}

	public static Button getRenrenButton(BindManageActivity activity) {
		return activity.renrenButton;
	}

	public static Button getTencentButton(BindManageActivity activity) {
		return activity.tencentButton;
	}

	public static ProgressBar getTencentProgress(BindManageActivity activity) {
		return activity.tencentProgress;
	}

	public static Tencent getTencentApi(BindManageActivity activity) {
		return activity.tencentApi;
	}

	public static Button getSinaButton(BindManageActivity activity) {
		return activity.sinaButton;
	}

	/**
	 * Returns sinaLoadProgress, the spinner shown during the Sina profile lookup.
	 */
	public static ProgressBar getWeixinProgress2(BindManageActivity activity) {
		return activity.sinaLoadProgress;
	}

	public static RequestListener getSinaListener(BindManageActivity activity) {
		return activity.sinaRequestListener;
	}

	public static RequestListener getWeixinListener(BindManageActivity activity) {
		return activity.weixinRequestListener;
	}

	public static TextView getRenrenNameView(BindManageActivity activity) {
		return activity.renrenNameView;
	}

	/**
	 * Delegates to the private logOutSina so that helper classes can trigger a Sina unbind.
	 */
	public static void unbindSinaAccount(BindManageActivity activity) {
		activity.logOutSina();
	}

	public static ProgressBar getRenrenProgress(BindManageActivity activity) {
		return activity.renrenProgress;
	}

	public static String getRenrenName(BindManageActivity activity) {
		return activity.renrenName;
	}

	public static TextView getSinaNameView(BindManageActivity activity) {
		return activity.sinaNameView;
	}

	public static String getErrorMessage(BindManageActivity activity) {
		return activity.errorMessage;
	}

	public static void logOutRenrenFromActivity(BindManageActivity activity) {
		activity.logOutRenren();
	}

	public static TextView getTencentStatusView(BindManageActivity activity) {
		return activity.tencentStatusView;
	}
	/**
	 * 人人注销
	 */

	private void logOutRenren() {

		// Logs out of the SDK, clears the stored Renren data, resets the row, then calls
		// quitAccount(2), which starts an unbind task only if this account signed in via Renren.
		renrenSdk.logOut();

		LogUtil.e("renrenSDK log statuses   " + renrenSdk.isLogin());
		preferences.clearRenren(String.valueOf(MainConstants.getAccount()
				.getUserId()));
		renrenButton.setText(R.string.share_set_common);
		renrenNameView.setText("");
		renrenButton.setTextColor(getResources().getColor(R.color.dark_grey));
		quitAccount(2);// 退出账户

	}

	
	/**
	 * 新浪注销
	 */

	private void logOutSina() {

		// Resets the row and clears the stored Sina data; quitAccount(1) then acts only if this
		// account signed in via Sina.
		sinaButton.setText(R.string.share_set_common);
		sinaNameView.setText("");
		sinaButton.setTextColor(getResources().getColor(R.color.dark_grey));

		// 从本地删除
		preferences
				.clearSina(String.valueOf(MainConstants.getAccount().getUserId()));
		quitAccount(1);

	}

	/**
	 * 新浪绑定用户状态
	 */

	private Handler sinaHandler = new BindManageStatusHandler(this);

	/*
	 * 微信授权成功广播
	 */
	private BroadcastReceiver tokenReceiver = new WeChatTokenReceiver(this);

	/**
	 * Listens for WXEntryActivity's token-success action; WeChatTokenReceiver handles the token
	 * delivered after a WeChat login.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(WXEntryActivity.WXENTRYACTIVITY_TOKEN_SUCCESS);
		// 注册广播
		registerReceiver(tokenReceiver, myIntentFilter);
	}

	/**
	 * Called from onCreate with the stored token and openid, and by helper classes through
	 * loadWeixinUserInfoFor.
	 */
	private void loadWeixinUserInfo(String accessToken, String openId) {// 获取返回的用户信息
		Map params = new HashMap();
		params.put("access_token", accessToken);
		params.put("openid", openId);
		VolleyTools.requestString(TencentSDK.WeixinUserInfoUrl, params,
				new WeChatUserInfoListener(this),
				new WeChatUserInfoErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: {
			finish();
			break;
		}
		case R.id.sina_bt: {

			// The label share_set_common means unbound, so a click logs in and sinaHandler
			// receives the result; any other label means bound, so a click unbinds.
			if (sinaButton.getText().equals(getString(R.string.share_set_common))) {
				SinaSDK.login(this, sinaHandler, false);

			} else {

				logOutSina();

			}
			break;
		}
		case R.id.tencent_bt: {
			if (tencentButton.getText()
					.equals(getString(R.string.share_set_common))) {
				BindManageQqLoginListener qqLoginListener = new BindManageQqLoginListener(this);
				// Requests the "all" scope; BindManageQqLoginListener processes the outcome.
				tencentApi.login(this, "all", qqLoginListener);
			} else {
				// Unbinding QQ logs out of the SDK, resets the row, clears the stored data, then
				// calls quitAccount(3).
				tencentApi.logout(this);
				tencentButton.setText(R.string.share_set_common);
				tencentStatusView.setText("");
				tencentButton.setTextColor(getResources().getColor(
						R.color.dark_grey));
				preferences.clearTencent(String.valueOf(MainConstants
						.getAccount().getUserId()));

				quitAccount(3);// 退出腾讯账户

			}
			break;

		}
		case R.id.mobile_bt: {
			Intent intent = null;
			// When the label shows a bound number, mobileBound picks the unbind screen or the
			// bind/replace screen, both opened with operator false and the current number.
			// Otherwise the bind screen opens with operator true. Request code 66 is matched in
			// onActivityResult.
			if (mobileButton.getText().toString()
					.equals(getString(R.string.share_set_logout))) {
				if (mobileBound) {
					intent = new Intent(BindManageActivity.this,
							MobileUnBandActivity.class);
				} else {
					intent = new Intent(BindManageActivity.this,
							MobileBindOrReplaceActivity.class);
				}
				intent.putExtra("mobilePhone", mobilePhone);
				intent.putExtra("operator", false);
			} else {
				intent = new Intent(BindManageActivity.this,
						MobileBindOrReplaceActivity.class);
				intent.putExtra("operator", true);
			}
			startActivityForResult(intent, 66);

			break;

		}

		case R.id.renren_bt: {
			if (renrenButton.getText().equals(getString(R.string.share_set_common))) {// 未登录
				// 弹出登录页面
				BindManageRenrenLoginListener renrenLoginListener = new BindManageRenrenLoginListener(
						this);
				renrenSdk.login(this, renrenLoginListener);
			} else {
				logOutRenren();
			}
			break;
		}
		case R.id.weixin_bt:
			if (weixinButton.getText()
					.equals(getString(R.string.share_set_common))) {
				// This only launches the WeChat login; the token comes back through the broadcast
				// handled by tokenReceiver.
				TencentSDK.LoginForWeixin(this, ShareOperate.getIWXAPI(this));
			} else {
				

				// Unbinding WeChat resets the row, clears the stored data, then calls
				// quitAccount(4).
				weixinButton.setText(R.string.share_set_common);
				weixinNameView.setText("");
				weixinButton.setTextColor(getResources().getColor(
						R.color.dark_grey));

				preferences.clearWx(String.valueOf(MainConstants.getAccount()
						.getUserId()));

				quitAccount(4);
			}
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is first passed to the Sina SDK, whatever its request code, so its
		// authorization callback still fires.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);

		switch (requestCode) {
		case 66: {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					mobilePhone = null;
					mobilePhone = data.getStringExtra("mobilePhone");
					// Masks all but the first three and last three characters, so "13812345678"
					// becomes "138*****678". This requires the mobilePhone extra to be present and
					// at least three characters long; otherwise the call throws.
					mobileNumberView.setText(mobilePhone.substring(0, 3)
							+ "*****"
							+ mobilePhone.substring(mobilePhone.length() - 3,
									mobilePhone.length()));
					mobileButton.setText(R.string.share_set_logout);
					mobileButton.setTextColor(getResources().getColor(
							R.color.font_red));
				}
			} else if (resultCode == 0x06D) {
				mobileButton.setText(R.string.share_set_common);
				mobileButton.setTextColor(getResources().getColor(
						R.color.dark_grey));
				mobileNumberView.setText("");

			}
			break;
		}

		}

	}

	/*
	 * 
	 * 获取人人帐号信息
	 */
	public String getRenrenAcount() {
		String url = System.getProperty("calnoto.server", "https://") + "api.renren.com/v2/user/login/get";
		String result = ThirdPartNet.openUrl(url, "GET",
				preferences.getRenrenAccessToken(String.valueOf(MainConstants
						.getAccount().getUserId())));

		JSONObject jsonObject = null;
		try {
			// A parse failure leaves jsonObject null, so neither branch below runs and the raw
			// body is returned.
			jsonObject = new JSONObject(result);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {

			// An "error" reply clears renrenName, stores the message and makes the method return
			// the literal "error".
			if (jsonObject != null && jsonObject.has("error")) {

				JSONObject errorObjet = new JSONObject(result)
						.getJSONObject("error");
				if (errorObjet != null) {
					renrenName = "";
					errorMessage = errorObjet.getString("message");
					result = "error";
				}
			} else if (jsonObject != null && jsonObject.has("response")) {

				JSONObject response = new JSONObject(result)
						.getJSONObject("response");
				if (response != null) {

					// The first avatar entry is read but not used. An empty avatar array throws
					// here before the name is read, and the catch leaves renrenName unchanged.
					JSONArray avatar = response.getJSONArray("avatar");
					if (avatar != null) {

						avatar.getJSONObject(0);
						renrenName = response.getString("name");

					}
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Returns "error", or otherwise the raw response body.
		return result;

	}

	/**
	 * The from argument is the platform being unbound. Accounts whose from is 0 or less are
	 * skipped. Otherwise all local users are loaded into userList, and the last entry whose id
	 * matches the current user is kept. The unbind task runs only when the argument equals the
	 * sign-in platform, possibly with a null user if none matched. Example: signed in via QQ (3),
	 * unbinding Renren calls quitAccount(2); because 3 differs from 2, only userList is refreshed.
	 */
	public void quitAccount(int from) {

		int account = MainConstants.getAccount().getFrom();
		if (account > 0) {

			DB db = DB.getInstance(this);
			userList = db.queryUsers();

			UserLoginInfo usertransient = null;

			if (userList != null) {
				for (int i = 0; i < userList.size(); i++) {

					if (((UserLoginInfo) userList.get(i)).getUserId() == MainConstants
							.getAccount().getUserId()) {
						usertransient = (UserLoginInfo) userList.get(i);

					}

				}
			}

			if (account == from) {
				LogUtil.e("MainConstants.getAccount()==" + MainConstants
						.getAccount());

				new UnbindAccountTask(this, usertransient).execute();

			}
		}
	}

	/**
	 * A null userInfo is ignored. For a non-TV account with a positive id, the password is cleared
	 * and the account is switched by SwitchAccountTask; a non-positive id does nothing. For a TV
	 * account, the id, name and password are kept and an OAuth2 password-grant URL is built from
	 * the encoded name, the password and the current refresh token; BindManageOauthTokenListener
	 * handles the reply.
	 */
	public void accountLogin(final UserLoginInfo userInfo) {
		if (null != userInfo) {

			if (userInfo.getFrom() != 0) { // 非电视账户

				if (userInfo.getUserId() > 0) {

					LogUtil.e("userInfo.getUserId():" + userInfo.getUserId());

					userInfo.setPassword(null);

					new SwitchAccountTask(this, userInfo).execute();
				}
			} else { // 电视账户

				uid = String.valueOf(userInfo.getUserId());
				userName = userInfo.getUserName();

				password = userInfo.getPassword();
				String url = UrlConstants.URL_OAUTH2_ACCESS_TOKEN
						+ "?"
						+ UrlConstants.Oauth2AccessToken(
								UrlConstants.encode(userName), password,
								"password", MainConstants.getAccount()
										.getRefresh_token());
				VolleyTools.requestString(url, new BindManageOauthTokenListener(this),
						null);

			}

		}

	}






}
