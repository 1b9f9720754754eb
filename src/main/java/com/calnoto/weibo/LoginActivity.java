/*
 * Lets a user sign in with a name and password, create an account, or sign in through Sina, WeChat
 * or QQ, and then opens MainNewActivity. Intent extras pick the starting panel and behaviour:
 * "regist" opens registration, "flag" chooses prefill or auto-login, and "nineflag" changes how
 * the page closes. Each network call posts a form map through VolleyTools and hands the reply to a
 * listener class. Those listeners reach back into the activity through the public static accessors
 * to read or set the dialog, login info and flags, and to call enterMainActivity or
 * launchAndFinish. Sina, QQ and WeChat results all end in thirdPartyLogin. onDestroy cancels
 * pending requests and unregisters the WeChat receiver.
 */
package com.calnoto.weibo;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.AutoDismissDialog;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.share.TencentSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.AddressBookReader;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.utils.StringUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;
import com.calnoto.weibo.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LoginWxReceiver;
import unnamed.LoginDialogRunnable;
import unnamed.ThirdPartyLoginListener;
import unnamed.LoginErrorListener;
import unnamed.LoginResponseListener;
import unnamed.LoginDismissErrorListener;
import unnamed.WxLoginResponseListener;
import unnamed.PrintErrorListener;
import unnamed.LoginActivityQqLoginListener;
import unnamed.RegisterResponseListener;
import unnamed.DismissDialogErrorListener;
import unnamed.LoginActivitySinaLoginHandler;
import unnamed.LoginSuccessListener;
import unnamed.LoginFailureListener;

public class LoginActivity extends BaseActivity {

	private TextView titleText;

	/**
	 * Every request handle is kept so that onDestroy can cancel it.
	 */
	private Request passwordLoginRequest;
	private Request quickCreateRequest;

	private ImageButton backButton;
	private LinearLayout sinaLoginLayout, weixinLoginLayout, qqLoginLayout;

	private String userName, password; // 登陆参数
	/**
	 * Filled from the stored account in accountLogin. Callbacks read it through getUserIdStr.
	 */
	private String userIdStr = "0";// 用户id
	// 进入本页面的方式：2 显示用户名，3 自动登录，4 显示并选中用户名
	private int loginFlag = 0;

	/**
	 * Set to true before each manual password login. Callbacks read it through isAutoLogin.
	 */
	private boolean autoLoginFlag = true;
	private UserLoginInfo loginInfo;
	private RenRenSDK renrenSdk;
	private Dialog progressDialog; // 链接时显示对话框
	/**
	 * Works with pageMode. Both onCreate and the switch link keep them in step (pageMode 0 with
	 * true, pageMode 1 with false), so onClick's branches that only flip this flag run only if the
	 * two ever disagree.
	 */
	private boolean loginMode = true;// 标记这时是注册还是登录模式，DEFAULT：true
										// 登录 false 注册

	private Button submitButton, secondaryButton;
	/**
	 * Read and reset in onRestart. When it is set, the first stored user is logged in again.
	 */
	public static boolean hasToUpdate;
	private Preferences preferences;
	private PreferencesUtils preferencesUtils;
	private TextView switchModeText;
	public AutoDismissDialog autoDissmissDialog;

	/**
	 * Set to true when the typed name and password match a stored user. The activity then finishes
	 * with a toast instead of sending a request.
	 */
	private boolean userExists;// 登陆时用户是否存在
	private View loginPanel, registerPanel;
	private TextView findPasswordText;
	private ImageView historyAvatar;
	EditText userNameEdit; // 登录用户名
	EditText passwordEdit; // 登录密码
	EditText bindInfoEdit;// 绑定信息
	EditText registerNameEdit; // 用户名
	public EditText registerPasswordEdit; // 密码
	/**
	 * Read from the "regist" extra. A value of 1 opens the register panel and forces loginFlag to
	 * 1.
	 */
	private int registerMode = 0; // 1：以注册模式打开
	private int pageMode = -1;// 0：登录，1：注册
	/**
	 * Set in onRestart when the number of stored users has changed. On back with loginFlag 1, this
	 * makes the activity return RESULT_OK.
	 */
	private boolean userListChanged;
	private Request accountTokenRequest;
	/**
	 * Raw list from DB.queryUsers. Its entries are cast to UserLoginInfo wherever they are read.
	 */
	private List userList = null;
	public Tencent mTencent;
	/**
	 * 0 for password login, then 1 sina, 2 renren, 3 qq and 4 wx, as set in loginWithPassword and
	 * thirdPartyLogin.
	 */
	private int thirdPartyType = 0;

	private Request thirdPartLoginRequest;
	/**
	 * Taken from the "nineflag" extra. When true, launchAndFinish ignores its intent.
	 */
	private boolean fromNineShare = false;
	private DraftNine draftNine;

	/**
	 * Registered in onCreate for WXEntryActivity's token-success action and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver tokenReceiver = new LoginWxReceiver(this);
	/**
	 * Passed to SinaSDK.login. Sina authorization results come back through this handler.
	 */
	private Handler authHandler = new LoginActivitySinaLoginHandler(
			LoginActivity.this);

	// 以下静态方法供回调类访问本页面状态

	public static Dialog getProgressDialog(LoginActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Returns the same dialog it stores.
	 */
	public static Dialog setProgressDialog(LoginActivity activity, Dialog dialog) {
		activity.progressDialog = dialog;
		return dialog;
	}

	public static UserLoginInfo setLoginInfo(LoginActivity activity, UserLoginInfo info) {
		activity.loginInfo = info;
		return info;
	}

	/**
	 * Gives callbacks access to the private launchAndFinish.
	 */
	public static void startAndFinish(LoginActivity activity, Intent intent) {
		activity.launchAndFinish(intent);
	}

	// 用微信授权码换取 access_token
	public static void requestWeixinToken(LoginActivity activity, String appId,
			String secret, String code) {
		// Exchanges a WeChat authorization code for a token. The reply goes to
		// WxLoginResponseListener, and errors go to PrintErrorListener.
		Map<String, String> params = new HashMap<String, String>();
		params.put("APPID", appId);
		params.put("SECRET", secret);
		params.put("CODE", code);
		params.put("grant_type", "authorization_code");
		VolleyTools.requestString(TencentSDK.WeixinOauth2Url2, params,
				new WxLoginResponseListener(activity),
				new PrintErrorListener(activity));
	}

	public static Preferences getAppPreferences(LoginActivity activity) {
		return activity.preferences;
	}

	// 第三方登录
	public static void thirdPartyLogin(LoginActivity activity, String openUid,
			String accessToken, String app) {
		// runOnUiThread lets SDK callbacks on other threads call this method, because the dialog
		// runnable then runs on the main thread. The runnable is posted even when app is null.
		activity.runOnUiThread(new LoginDialogRunnable(activity));
		// A null app sends nothing. An unrecognised app string leaves thirdPartyType unchanged but
		// still sends the request. For example, "qq" sets the type to 3 and posts app=qq.
		if (app != null) {
			if (app.equals("sina")) {
				activity.thirdPartyType = 1;
			} else if (app.equals("renren")) {
				activity.thirdPartyType = 2;
			} else if (app.equals("qq")) {
				activity.thirdPartyType = 3;
			} else if (app.equals("wx")) {
				activity.thirdPartyType = 4;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("openuid", openUid);
			params.put("access_token_ex", accessToken);
			params.put("app", app);
			params.put("api_key", "YOUR_API_KEY");
			// Kept for cancellation. The listener receives the token and openUid with the server
			// reply.
			activity.thirdPartLoginRequest = VolleyTools.requestString(
					UrlConstants.URL_THIRDPART_LOGIN, params,
					new ThirdPartyLoginListener(activity, accessToken, openUid,
							activity), new LoginErrorListener(activity));
		}
	}

	public static UserLoginInfo getLoginInfo(LoginActivity activity) {
		return activity.loginInfo;
	}

	public static int getLoginFlag(LoginActivity activity) {
		return activity.loginFlag;
	}

	public static boolean isAutoLogin(LoginActivity activity) {
		return activity.autoLoginFlag;
	}

	public static String getPassword(LoginActivity activity) {
		return activity.password;
	}

	public static boolean isFromNineShare(LoginActivity activity) {
		return activity.fromNineShare;
	}

	public static int getThirdPartyType(LoginActivity activity) {
		return activity.thirdPartyType;
	}

	public static RenRenSDK getRenrenSdk(LoginActivity activity) {
		return activity.renrenSdk;
	}

	public static String getUserIdStr(LoginActivity activity) {
		return activity.userIdStr;
	}

	public static void openMainActivity(LoginActivity activity) {
		activity.enterMainActivity();
	}

	private void launchAndFinish(Intent intent) {
		// Normal path: open the target and close. From a nine-share entry the intent is unused:
		// NewUnLoginActivity is popped through UIUtils and this page finishes.
		if (!fromNineShare) {
			startActivity(intent);
			finish();
		} else {
			UIUtils.popActivity(NewUnLoginActivity.class);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);

		// The current account is cleared every time this page is created.
		MainConstants.setAccount(null);

		preferences = new Preferences(CalnotoApp.getInstance());
		preferencesUtils = new PreferencesUtils(this);
		autoDissmissDialog = new AutoDismissDialog(LoginActivity.this,
				R.style.MyDialog, R.layout.autodismiss_dialog);
		backButton = (ImageButton) findViewById(R.id.iv_title_back);
		loginPanel = findViewById(R.id.loginPanel);
		registerPanel = findViewById(R.id.registPanel);
		historyAvatar = (ImageView) findViewById(R.id.iv_head_pic);
		userNameEdit = (EditText) findViewById(R.id.et_login_username);
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		bindInfoEdit = (EditText) findViewById(R.id.et_regist_bindinfo);
		registerNameEdit = (EditText) findViewById(R.id.et_regist_username);
		registerPasswordEdit = (EditText) findViewById(R.id.et_regist_password);

		titleText = (TextView) findViewById(R.id.tv_title_text);
		registerMode = getIntent().getIntExtra("regist", 0);
		submitButton = (Button) findViewById(R.id.btn_title_submit);
		secondaryButton = (Button) findViewById(R.id.btn_title_secondary);
		switchModeText = (TextView) findViewById(R.id.tv_title_switch);
		switchModeText.setOnClickListener(this);

		// Shows the last user's avatar with the "_60X60" size in the stored URL swapped for
		// "_80X80". An empty default is used when no URL is saved.
		GlideUtils.displayImage(
				preferencesUtils.getString("historyPicUrl", "").replace(
						"_60X60", "_80X80"), historyAvatar);
		// Shows the register panel when registerMode is 1, otherwise the login panel, and sets
		// title, button and switch text to match.
		if (registerMode == 1) {// 注册模式
			loginMode = false;
			titleText.setText(R.string.regist_title);
			submitButton.setText("注册");
			pageMode = 1;
			loginPanel.setVisibility(View.GONE);
			registerPanel.setVisibility(View.VISIBLE);
			switchModeText.setText("登录");
		} else {// 登录模式
			loginMode = true;
			titleText.setText(R.string.login_title);
			pageMode = 0;
			submitButton.setText("登录");
			loginPanel.setVisibility(View.VISIBLE);
			registerPanel.setVisibility(View.GONE);
			switchModeText.setText("注册");
		}
		
		findPasswordText = (TextView) findViewById(R.id.tv_login_forgetpw);
		sinaLoginLayout = (LinearLayout) findViewById(R.id.ll_login_sina);
		weixinLoginLayout = (LinearLayout) findViewById(R.id.ll_login_weixin);
		qqLoginLayout = (LinearLayout) findViewById(R.id.ll_login_qq);

		findPasswordText.getPaint().setAntiAlias(true);

		submitButton.setOnClickListener(this);
		findPasswordText.setOnClickListener(this);
		sinaLoginLayout.setOnClickListener(this);
		weixinLoginLayout.setOnClickListener(this);
		qqLoginLayout.setOnClickListener(this);

		String name = getIntent().getStringExtra("userName");
		String pwd = getIntent().getStringExtra("password");
		backButton.setOnClickListener(this);
		// The fields are prefilled only when both extras are present and non-empty.
		if (name != null && pwd != null && !"".equals(name) && !"".equals(pwd)) {
			userNameEdit.setText(name);
			passwordEdit.setText(pwd);
		}
		String errorInfo = getIntent().getStringExtra("errorInfo");
		if (errorInfo != null && !"".equals(errorInfo)) {
			Toast.makeText(LoginActivity.this, errorInfo, Toast.LENGTH_SHORT)
					.show();
		}
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			loginFlag = bundle.getInt("flag");
			fromNineShare = bundle.getBoolean("nineflag", false);
		}
		// Register mode overrides any flag extra with 1, which changes what back does.
		if (registerMode == 1) {
			loginFlag = 1;
		}

		// 进来就显示用户名
		if (loginFlag == 2) {
			// Flags 2 to 4 can only come from the bundle, since register mode sets 1, so getExtras
			// is non-null in these branches. Flag 2 prefills the name, 3 prefills both fields and
			// logs in at once, and 4 prefills the name and selects it on focus.
			userName = this.getIntent().getExtras().getString("userNameStr");
			userNameEdit.setText(userName);
			
			// 直接自动登陆
		} else if (loginFlag == 3) {
			userName = this.getIntent().getExtras().getString("userNameStr");
			password = this.getIntent().getExtras().getString("passwordStr");
			userNameEdit.setText(userName);
			passwordEdit.setText(password);
			// Runs during onCreate before the fields below are set. loginWithPassword itself uses
			// none of them.
			loginWithPassword();

		} else if (loginFlag == 4) {
			userName = this.getIntent().getExtras().getString("userNameStr");
			userNameEdit.setText(userName);
			userNameEdit.setSelectAllOnFocus(true);
		}
		renrenSdk = new RenRenSDK(this);

		// This list is the baseline that onRestart compares against.
		userList = DB.getInstance(this).queryUsers();

		mTencent = Tencent.createInstance(TencentSDK.TENCENT_APP_ID,
				getApplicationContext());
		registerBoradcastReceiver();
	}

	public void registerBoradcastReceiver() {
		// Listens for the broadcast sent when the WeChat entry activity obtains a token.
		IntentFilter tokenFilter = new IntentFilter();
		tokenFilter.addAction(WXEntryActivity.WXENTRYACTIVITY_TOKEN_SUCCESS);
		this.registerReceiver(tokenReceiver, tokenFilter);
	}

	@Override
	public void onClick(View view) {
		if (view == submitButton) {
			if (pageMode == 0) {// 登录操作
				if (loginMode) {// 登录，准备登录
					// 自动登录时用户名和密码已经设置好
					if (loginFlag != 3) {
						// With loginFlag 3, the name and password from the extras are used instead
						// of the edit boxes.
						userName = userNameEdit.getText().toString().trim();
						password = passwordEdit.getText().toString().trim();
					}
					if (userName.equals("") || password.equals("")) {
						Toast.makeText(LoginActivity.this,
								R.string.username_password_notempty,
								Toast.LENGTH_SHORT).show();
					} else {
						// Compares against every stored user: the name ignoring case, the password
						// exactly. For example, typed "Alice"/"pw" matches stored "alice"/"pw".
						for (int i = 0; i < userList.size(); i++) {
							if (userName
									.equalsIgnoreCase(((UserLoginInfo) userList
											.get(i)).getUserName())
									&& password.equals(((UserLoginInfo) userList
											.get(i)).getPassword())) {
								userExists = true;
							}
						}
						// A typed user that is not stored triggers a network login. A stored one
						// only shows a toast and closes the page.
						if (!userExists) {
							autoLoginFlag = true;
							loginWithPassword();
						} else {
							Toast.makeText(LoginActivity.this,
									R.string.user_logined, Toast.LENGTH_SHORT)
									.show();
							finish();
						}
					}
				} else {
					loginMode = true;
					titleText.setText(R.string.login_title);
				}
			} else if (pageMode == 1) { // 注册操作
				if (loginMode) {
					loginMode = false;
					titleText.setText(R.string.regist_title);
				} else {
					String bindinfo = bindInfoEdit.getText().toString().trim();
					String name = registerNameEdit.getText().toString().trim();
					String pwd = registerPasswordEdit.getText().toString()
							.trim();
					// Checks run in this order: all fields filled, name 4 to 20 characters, no
					// special letters, password at least 6 characters, bind info a mobile number
					// or an email. For example, name "abc" stops at the length check.
					if (bindinfo.equals("") || name.equals("")
							|| pwd.equals("")) {
						Toast.makeText(LoginActivity.this,
								R.string.regist_notempty, Toast.LENGTH_SHORT)
								.show();
					} else {
						if (name.length() < 4 || name.length() > 20) {
							Toast.makeText(LoginActivity.this,
									R.string.name_length_wrong,
									Toast.LENGTH_SHORT).show();
						} else {
							if (StringUtils.hasSpecialLetter(name)) {
								Toast.makeText(LoginActivity.this,
										R.string.name_invicd,
										Toast.LENGTH_LONG).show();
							} else {
								if (pwd.length() < 6) {
									Toast.makeText(LoginActivity.this,
											R.string.password_length_wrong,
											Toast.LENGTH_LONG).show();
								} else {
									if (!AddressBookReader
											.isMobileNum(bindinfo)
											&& !AddressBookReader
													.isEmail(bindinfo)) {
										Toast.makeText(LoginActivity.this,
												R.string.bindinfo_format_wrong,
												Toast.LENGTH_SHORT).show();
									} else {
										// A non-cancelable dialog that stays up until a callback
										// dismisses it.
										progressDialog = new Dialog(
												LoginActivity.this);
										progressDialog
												.setTitle(R.string.regist_loading);
										progressDialog.setCancelable(false);
										progressDialog.show();
										Map<String, String> params = new HashMap<String, String>();
										params.put("api_key", "YOUR_API_KEY");
										params.put("username", name);
										params.put("password", pwd);
										params.put("bindinfo", bindinfo);
										params.put("is_send", "0");
										quickCreateRequest = VolleyTools
												.requestString(
														UrlConstants.URL_OAUTH2_USER_QUICK_CREATE,
														params,
														new RegisterResponseListener(
																LoginActivity.this),
														new DismissDialogErrorListener(
																LoginActivity.this));
									}
								}
							}
						}
					}
				}
			}

		} else if (view == switchModeText) {
			// Switching flips pageMode and loginMode together and swaps title, button text and
			// panels.
			if (pageMode == 1) { // 切换到登录模式
				loginMode = true;
				titleText.setText(R.string.login_title);
				pageMode = 0;
				submitButton.setText("登录");
				loginPanel.setVisibility(View.VISIBLE);
				registerPanel.setVisibility(View.GONE);
				switchModeText.setText("注册");
			} else {
				loginMode = false;
				titleText.setText(R.string.regist_title);
				submitButton.setText("注册");
				pageMode = 1;
				loginPanel.setVisibility(View.GONE);
				registerPanel.setVisibility(View.VISIBLE);
				switchModeText.setText("登录");
			}
		} else if (view == findPasswordText) {// 忘记密码，进入找回密码页
			startActivity(new Intent(this, FindPasswordActivity.class));
		} else if (view == sinaLoginLayout) {// 新浪登录
			// Sina's result comes back through authHandler and onActivityResult. WeChat's comes
			// back through the token broadcast.
			SinaSDK.login(this, authHandler, true);
		} else if (view == weixinLoginLayout) {// 微信登录
			TencentSDK.LoginForWeixin(this, ShareOperate.getIWXAPI(this));
		} else if (view == backButton) {// 返回
			// With loginFlag 0, the saved nine-share preferences are cleared and the video and
			// picture files built from the saved shareVideoUrl are deleted. With flag 1, stored
			// users decide where to go. Any other flag just closes the page.
			if (loginFlag == 0) {
				if(fromNineShare){
					Intent intent = new Intent(LoginActivity.this, NewUnLoginActivity.class);
					SharedPreferences smsp = getSharedPreferences("nine_share_pre", MODE_PRIVATE);
					// The path is read before the preferences are cleared, so both branches delete
					// the same files.
					String path = smsp.getString("shareVideoUrl", null);
					smsp.edit().clear().commit();
					deleteFile(path + ".flv");
					deleteFile(path + ".jpg");
					startActivity(intent);
					finish();// 关闭此页面
				}else{
					Intent intent = new Intent(LoginActivity.this, NewUnLoginActivity.class);
					SharedPreferences smsp = getSharedPreferences("nine_share_pre", MODE_PRIVATE);
					String path = smsp.getString("shareVideoUrl", null);
					deleteFile(path + ".flv");
					deleteFile(path + ".jpg");
					smsp.edit().clear().commit();
					// fromNineShare is false here, so launchAndFinish starts the intent and
					// finishes.
					launchAndFinish(intent);
				}
			} else if (loginFlag == 1) {
				// RESULT_OK is returned only when the stored-user count changed. returnToUnLogin
				// opens NewUnLoginActivity only when no users are stored, and the page finishes
				// either way.
				if (userListChanged) {
					this.setResult(RESULT_OK);
				}
				returnToUnLogin();
				finish();
			} else {
				finish();
			}
		} else if (view == qqLoginLayout) { // QQ登陆
			String tag = "QQ_LOGIN  isSessionValid -- "
					+ mTencent.isSessionValid();
			LoginActivityQqLoginListener qqListener = new LoginActivityQqLoginListener(
					LoginActivity.this);
			// Starts QQ login with the "all" scope. The result goes to
			// LoginActivityQqLoginListener.
			mTencent.login(LoginActivity.this, "all", qqListener);
		}
	}

	/**
	 * Copies the nine-share values saved in preferences into draftNine, creating it if needed.
	 * Defaults are cameraID -1, progress 9000, musicId and volume 0, and empty text.
	 */
	public void shared2VideoBean2Draft(SharedPreferences smsp) {
		if (draftNine == null) {
			draftNine = new DraftNine();
		}
		draftNine.setUrl(smsp.getString("shareVideoUrl", null));
		draftNine.setUrlPic(smsp.getString("shareVideoPicUrl", null));
		draftNine.setCameraId(smsp.getInt("cameraID", -1));
		draftNine.setText(smsp.getString("shareContent", ""));
		draftNine.setLength(smsp.getInt("progress", 9000));
		draftNine.setMusicId(smsp.getInt("musicId", 0));
		draftNine.setMusicVolumeProgress(smsp.getInt("musicVolumeProgress", 0));
		// createTime is parsed with DEFAULT_DATETIME_SDF into epoch milliseconds stored as a
		// string. On a ParseException the trace is printed and the earlier createTime is kept.
		try {
			draftNine.setCreateTime(String.valueOf(StringUtils.DEFAULT_DATETIME_SDF
					.parse(smsp.getString("createTime", null)).getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		draftNine
				.setFromWhere(MainConstants.FROMWHERE.FROM_NINE_SHARE.ordinal());
	}

	/**
	 * 根据路径删除指定的文件
	 * 
	 * @param strPath
	 *            要删除文件的路径名
	 * @return true 如果删除成功，否则返回 false。
	 */
	@Override
	public boolean deleteFile(String strPath) {
		boolean bool = false;
		// Unlike Context.deleteFile, which works on a name inside the app's private files
		// directory, this takes the argument as a path. It returns false for directories and
		// missing paths.
		File file = new File(strPath);
		// 路径为文件且存在则进行删除
		if (file.isFile() && file.exists()) {
			bool = file.delete();
		}
		return bool;
	}

	/**
	 * 使用密码登录
	 */
	private void loginWithPassword() {
		// Without a network, only a toast is shown. No dialog appears and no request is sent.
		if (!NetUtil.hasNetWork(LoginActivity.this)) {
			Toast.makeText(LoginActivity.this, "暂无网络连接,请稍后重试", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		progressDialog = new Dialog(LoginActivity.this);
		progressDialog.setTitle("登录中，请稍后...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		// 如果是密码登录，那么第三方类型为0
		thirdPartyType = 0;
		// Password grant. refresh_token is the current account's token when UIUtils reports a
		// login, otherwise empty.
		Map<String, String> params = new HashMap<String, String>();
		params.put("grant_type", "password");
		params.put("refresh_token", UIUtils.isLoginOrNot() ? MainConstants
				.getAccount().getRefresh_token() : "");
		params.put("username", userName);
		params.put("password", password);
		params.put("api_key", "YOUR_API_KEY");
		params.put("secret_key", "YOUR_SECRET_KEY");
		// The reply goes to LoginSuccessListener and errors go to LoginFailureListener. Both
		// receive this activity.
		passwordLoginRequest = VolleyTools.requestString(
				UrlConstants.URL_OAUTH2_ACCESS_TOKEN, params,
				new LoginSuccessListener(LoginActivity.this),
				new LoginFailureListener(LoginActivity.this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only a change in count sets userListChanged. Replacing one stored user with another
		// leaves it false.
		int currentSize = userList.size();
		userList = DB.getInstance(this).queryUsers();
		if (currentSize != userList.size()) {
			this.userListChanged = true;
		}
		// The flag is consumed once. When users exist, back is disabled, the auto-dismiss dialog
		// is shown and the first stored user is logged in again.
		if (hasToUpdate) {
			hasToUpdate = false;
			
			if (userList != null && !userList.isEmpty()) {
				backButton.setEnabled(false);
				autoDissmissDialog.show();
				accountLogin((UserLoginInfo) userList.get(0));
			
			} else {
				MainConstants.setAccount(null);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Hardware back follows the back button, but with flag 0 it always starts
			// NewUnLoginActivity directly without checking fromNineShare. It always finishes and
			// consumes the key.
			if (loginFlag == 0) {
				Intent intent = new Intent(LoginActivity.this, NewUnLoginActivity.class);
				SharedPreferences smsp = getSharedPreferences("nine_share_pre", MODE_PRIVATE);
				String path = smsp.getString("shareVideoUrl", null);
				smsp.edit().clear().commit();
				deleteFile(path + ".flv");
				deleteFile(path + ".jpg");
				startActivity(intent);
			} else if (loginFlag == 1) {
				if (userListChanged) {
					this.setResult(RESULT_OK);
				}
				returnToUnLogin();
			}
			finish();
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void returnToUnLogin() {
		// Acts only when no stored users remain. Otherwise it does nothing and the caller's finish
		// closes the page.
		if (userList == null || userList.isEmpty()) {
			Intent intent = new Intent(LoginActivity.this, NewUnLoginActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.e("sinaAuthorizeCallBack");
		// Forwards every activity result to SinaSDK so it can complete Sina authorization.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void accountLogin(UserLoginInfo loginInfo2) {
		if (loginInfo2 != null) {
			// getFrom() of 0 marks a password account, which is refreshed through the token
			// endpoint. Any other value is treated as a third-party account, which needs a userId
			// above 0 and goes straight to the main screen without a request.
			if (loginInfo2.getFrom() == 0) {
				userName = loginInfo2.getUserName();
				password = loginInfo2.getPassword();
				userIdStr = String.valueOf(loginInfo2.getUserId());
				// 刷新token
				Map<String, String> params = new HashMap<String, String>();
				params.put("grant_type", "password");
				params.put("refresh_token", MainConstants.getAccount()
						.getRefresh_token());
				params.put("username", userName);
				params.put("password", password);
				params.put("api_key", "YOUR_API_KEY");
				params.put("secret_key", "YOUR_SECRET_KEY");
				accountTokenRequest = VolleyTools.requestString(
						UrlConstants.URL_OAUTH2_ACCESS_TOKEN, params,
						new LoginResponseListener(LoginActivity.this),
						new LoginDismissErrorListener(LoginActivity.this));
			} else {
				if (loginInfo2.getUserId() > 0) {
					password = null;
					loginInfo2.setPassword(password);
					// updateLoginUserAll runs before updateLoginUser for this id, so the per-user
					// update is applied last.
					DB.getInstance(this).updateLoginUserAll();
					DB.getInstance(this).updateLoginUser(
							String.valueOf(loginInfo2.getUserId()),
							1);
					enterMainActivity();
				}
			}
		}
	}

	private void enterMainActivity() {

		// Reads the id from MainConstants' account, so a login callback must have set that account
		// before this runs.
		String userIdStr = String.valueOf(MainConstants.getAccount()
				.getUserId());
		new RenRenSDK(this).unBind(userIdStr);
		// Clears every other activity through UIUtils and opens MainNewActivity with loginInfo and
		// toWhere 1, then closes this page.
		UIUtils.popAllExcept(this.getClass());
		Intent mainEntry = new Intent(LoginActivity.this, MainNewActivity.class);
		mainEntry.putExtra("userlogininfo", loginInfo);
		mainEntry.putExtra("toWhere", 1);
		startActivity(mainEntry);
		LoginActivity.this.finish();
	}

	@Override
	protected void onDestroy() {

		// Cancelling the pending Volley requests keeps their listeners, which hold this activity,
		// from being delivered after it is destroyed.
		if (quickCreateRequest != null) {
			quickCreateRequest.cancel();
		}
		if (thirdPartLoginRequest != null) {
			thirdPartLoginRequest.cancel();
		}
		if (accountTokenRequest != null) {
			accountTokenRequest.cancel();
		}
		if (passwordLoginRequest != null) {
			passwordLoginRequest.cancel();
		}
		super.onDestroy();
		// Matches the registration in onCreate.
		unregisterReceiver(this.tokenReceiver);
	}

}
