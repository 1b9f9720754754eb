/*
 * Hosts one edit screen whose behaviour is chosen by the integer "flags" extra: 104 edits a text
 * of up to 140 length units, 105 a text of at most 30 characters, and 134 a nickname that must
 * pass length and character checks before a confirmation dialog. onCreate reads the extras, sets
 * up the field for the mode and shows a remaining count. onClick validates the text and either
 * hands it back with setResult and finish, or opens the dialog. The static request methods send
 * Volley requests with listener objects built around the activity and keep each Request in a
 * field, and onDestroy cancels all four. The static getters and setters expose private fields such
 * as the progress dialog, token and login info to code outside the class.
 */
package com.calnoto.weibo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.StringUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountUnbindErrorListener;
import unnamed.AccountUnbindListener;
import unnamed.DialogCancelListener;
import unnamed.DialogConfirmListener;
import unnamed.OAuthErrorListener;
import unnamed.ExtraProfileOAuthResponseListener;
import unnamed.OauthBindListener;
import unnamed.OauthLoginErrorListener;
import unnamed.OauthLoginListener;
import unnamed.ProfileBackClickListener;
import unnamed.ProfileErrorListener;
import unnamed.WordCountWatcher;

public class ExtraProfileActivity extends BaseActivity {

	/**
	 * Mode taken from the caller's "flags" extra; only 104, 105 and 134 change the layout and the
	 * confirm behaviour, so any other value leaves a confirm click doing nothing beyond hiding the
	 * keyboard.
	 */
	private int flags;
	// 输入状态标
	private InputMethodManager inputMethodManager;
	private ImageButton backButton;
	// 确定按钮
	private TextView confirmButton;
	private TextView remainingCountText;
	private EditText contentEdit;
	// 传进来计算字数的值
	private String content = "";
	// 修改名称的Service
	private Request updateNameRequest;
	private Preferences preferences;
	// 显示进度的对话框
	private ProgressDialog progressDialog;
	//TextView for the title.
	private TextView titleText;
	//TextView for the subtitle.
	private TextView subtitleText;
	// 第三方登录绑定的Service
	private Request thirdPartLoginRequest;
	// 用户登录的Request
	private Request extraLoginRequest;
	// 获取AccessToken的Request
	private Request accessTokenRequest;
	/**
	 * Token held only for the static getAccessToken and setAccessToken pair; it stays null until
	 * setAccessToken is called.
	 */
	private String accessToken2 = null;
	private UserLoginInfo thirdPartLoginInfo;
	private UserLoginInfo oauthLoginInfo;
	// 第三方登录的类型：1 新浪，2 人人
	private int thirdPartType = 0;
	// is the maximum length of the contentEdit
	private int maxLength = 0;
	/**
	 * Written only through setUserLoginInfo and read back through getUserLoginInfo.
	 */
	private UserLoginInfo userLoginInfo2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_extra_profile);
		initUI();
		preferences = new Preferences(CalnotoApp.getInstance());
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent intent = getIntent();
		final Bundle bundle = intent.getExtras();
		if (intent != null) {
			// Bundle.getInt returns 0 for a missing key, and 0 matches none of the modes below.
			flags = bundle.getInt("flags");
			content = bundle.getString("content");
		}
		// For 104 the budget is 140 units and the field shows at least five lines; 105 only sets
		// the title, so maxLength stays 0 for it.
		if (flags == 104) {
			maxLength = 140;
			titleText.setText(R.string.modify_tweets_title);
			contentEdit.setMinLines(5);
		} else if (flags == 105) {
			titleText.setText(R.string.account_info_extra_domain_title);
		} else if (flags == 134) {
			// 修改昵称
			contentEdit.setHeight((int) (30 * UIUtils.getDensity()));
			titleText.setText(R.string.modify_nickname_title);
			contentEdit.setSingleLine(true);
			contentEdit.setBackgroundResource(R.drawable.background_white_grey);
			subtitleText.setText(R.string.modify_nickname_subtitle);
			remainingCountText.setText("20");
			// 40 units divided by 2 gives the 20 already placed in the counter.
			maxLength = 40;
			contentEdit.setSelectAllOnFocus(true);
		}

		contentEdit.setText(content);
		// 将光标移到最后
		contentEdit.setSelection(contentEdit.getText().length());
		// 获取输入的字数
		int remainingCount = (maxLength - StringUtils.getStrLength(contentEdit.getText()
				.toString())) / 2;
		// Integer division truncates toward zero: with maxLength 140 and getStrLength 10 the count
		// is (140-10)/2 = 65, while 141 units give (140-141)/2 = 0 rather than a negative number.
		remainingCountText.setText("" + remainingCount);
		// 设置返回按钮监听事件
		backButton.setOnClickListener(new ProfileBackClickListener(this));
		// 设置TextWatcher
		contentEdit.addTextChangedListener(new WordCountWatcher(this));
		// 设置点击事件监听
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Must run after setContentView and before any view field is used, since it looks the views up
	 * in the layout that call set; the progress dialog is made non-cancelable here.
	 */
	public void initUI() {
		backButton = (ImageButton) findViewById(R.id.title_back_btn);
		confirmButton = (TextView) findViewById(R.id.title_confirm_change_tv);
		contentEdit = (EditText) findViewById(R.id.profile_edit_et);
		titleText = (TextView) findViewById(R.id.title_text_tv);
		subtitleText = (TextView) findViewById(R.id.profile_edit_subtitle_tv);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait_for_moment));
		progressDialog.setCancelable(false);
		remainingCountText = (TextView) findViewById(R.id.profile_edit_remaining_tv);
	}

	/**
	 * Only the confirm button routes here, because the back button has its own listener.
	 */
	@Override
	public void onClick(View v) {
		// 传送content回去
		final Intent intent = new Intent();
		// Modes 104 and 105 return this intent as result data; the 134 path sets its result
		// without it.
		intent.putExtra("content", contentEdit.getText().toString());
		// 隐藏输入法状态
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		if (flags == 104) {
			// 140个字符长度以内
			int remainingLength = (maxLength - StringUtils.getStrLength(contentEdit.getText().toString())) / 2;
			// Because of the truncating division, 141 units still pass with 0, and the text is
			// refused only from 142 units, e.g. (140-142)/2 = -1.
			if (remainingLength < 0) {
				Toast.makeText(this, R.string.word_count_beyond_140, Toast.LENGTH_SHORT).show();
			} else {
				// 将intent的值返回
				setResult(104, intent);
				finish();
			}
		} else if (flags == 105) {
			// 30个字符长度以内

			if (contentEdit.getText().toString().length() > 30) {
				// This mode measures with length(), counting UTF-16 chars rather than getStrLength
				// units, so 31 chars are refused whatever they are.
				Toast.makeText(this, R.string.text_exceed_30_char, Toast.LENGTH_SHORT).show();
			} else {
				// 将intent的值返回
				setResult(105, intent);
				finish();
			}
		} else if (flags == 134) {
			// Trimmed before every check, so surrounding spaces neither count toward the limits
			// nor make the name differ from the current one.
			String unameText = contentEdit.getText().toString().trim();
			// 20个字符长度以内
			int length = StringUtils.getStrLength(unameText);

			// Refused from 42 units up, e.g. (40-42)/2 = -1; 41 units truncate to 0 and pass.
			if ((maxLength - length) / 2 < 0) {
				Toast.makeText(this, R.string.text_exceed_20_char, Toast.LENGTH_SHORT).show();
			} else {
				// Names measuring fewer than 4 units are refused.
				if (length < 4) {
					Toast.makeText(this, R.string.text_must_exceed_4_char, Toast.LENGTH_SHORT).show();
				} else {
					// An unchanged name ends the screen with result 134 and no data, without
					// sending any request.
					if (unameText.equals(content)) {// 同样的名字，就不需要修改了
						setResult(134);
						finish();
					} else {
						if (!unameText.equals("")) {
							// Only a name passing every earlier check reaches the dialog; nothing
							// is sent here, and both buttons' listeners are given this activity.
							if (StringUtils.hasSpecialLetter(unameText)) {
								Toast.makeText(this, R.string.text_contains_special_info, Toast.LENGTH_LONG).show();
							} else {
								// 弹出对话框
								new AlertDialog.Builder(this)
										.setTitle(R.string.modify_nickname_dialog_title)
										.setMessage(R.string.modify_nickname_message)
										.setPositiveButton(R.string.dialog_confirm,
												new DialogConfirmListener(this))
										.setNegativeButton(R.string.dialog_cancel,
												new DialogCancelListener(this)).create()
										.show();
							}
						} else {
							Toast.makeText(this, R.string.text_cannot_empty, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}

	/**
	 * 用户认证Service
	 */
	public void addGetAccesstokenService() {
		// Posts grant_type "userid" with the current account's user id and empty refresh_token and
		// password; the Request is kept so onDestroy can cancel it.
		Map<String, String> ouParams = new HashMap<String, String>();
		ouParams.put("grant_type", "userid");
		ouParams.put("refresh_token", "");
		ouParams.put("uid", 
				MainConstants.getAccount().getUserId() + "");
		ouParams.put("password", "");

		ouParams.put("api_key", "YOUR_API_KEY");
		ouParams.put("secret_key", "YOUR_SECRET_KEY");

		accessTokenRequest = VolleyTools.requestString(
				UrlConstants.URL_OAUTH2_ACCESSTOKEN, ouParams,
				new ExtraProfileOAuthResponseListener(this), new OAuthErrorListener(
						this));
	}
	
	/**
	 * 用户登录Service
	 */
	public static void requestAccessToken(final ExtraProfileActivity activity) {

		// Same parameters and URL as addGetAccesstokenService, but the answer goes to the login
		// listeners and the Request is stored in extraLoginRequest.
		Map<String, String> extraParams = new HashMap<String, String>();
		extraParams.put("grant_type", "userid");
		extraParams.put("refresh_token", "");
		extraParams.put("uid", MainConstants.getAccount().getUserId() + "");
		extraParams.put("password", "");
		extraParams.put("api_key", "YOUR_API_KEY");
		extraParams.put("secret_key", "YOUR_SECRET_KEY");
		
		LogUtil.i("ExtraProfileActivity_ExtraLoginService");
		activity.extraLoginRequest = VolleyTools
				.requestString(UrlConstants.URL_OAUTH2_ACCESSTOKEN, extraParams,
						new OauthLoginListener(activity), new OauthLoginErrorListener(activity));
	}

	/**
	 * 用户修改用户名Service 参数：
	 * 
	 * api_key：授权的api key，具有该api的使用权限 
	 * access_token：授权过程中获取的授权码
	 * name:用户名
	 */
	public static void requestUpdateUname(final ExtraProfileActivity activity, 
			String unameText) {

		// The access token is read from the current account at call time, not from accessToken2;
		// the Request is stored so onDestroy can cancel it.
		Map<String, String> unameParams = new HashMap<String, String>();
		unameParams.put("api_key", "YOUR_API_KEY");
		unameParams.put("access_token",
				MainConstants.getAccount().getAccess_token());
		unameParams.put("name", unameText);

		activity.updateNameRequest = VolleyTools
				.requestString(UrlConstants.URL_USER_UPDATE_UNAME, unameParams,
						new AccountUnbindListener(activity),
						 new AccountUnbindErrorListener(activity));
	}

	/**
	 * 增加第三方绑定Service,参数
	 * 
	 * openuid:第三方网站授权的openuid
	 * access_token_ex：第三方网站的授权码 
	 * app: (sina:新浪;renren:人人网)
	 * api_key: 授权的api key，具有该api的使用权限
	 */
	public static void requestThirdPartLogin(final ExtraProfileActivity activity, String openUid, String accessToken, String appStr) {

		// A null app string sends nothing and leaves thirdPartType as it was.
		if (appStr != null) {
			if (appStr != null) {
				// Only two app values map to types 1 and 2; any other value still sends the
				// request, with thirdPartType unchanged (0 unless set earlier).
				if (appStr.equals("sina")) {
					activity.thirdPartType = 1;
				} else if (appStr.equals("renren")) {
					activity.thirdPartType = 2;
				}
			}
			
			Map<String, String> unbindParams = new HashMap<String, String>();
			unbindParams.put("openuid", openUid);
			unbindParams.put("access_token_ex", accessToken);
			unbindParams.put("app", appStr);
			unbindParams.put("api_key", "YOUR_API_KEY");

			activity.thirdPartLoginRequest = VolleyTools.requestString(UrlConstants.URL_THIRDPART_LOGIN, unbindParams, new OauthBindListener(activity),  new ProfileErrorListener(activity));
		}
	}

	/**
	 * Each stored Request is cancelled so Volley delivers no late answer to a destroyed activity;
	 * a request that was never started is still null and is skipped.
	 */
	@Override
	protected void onDestroy() {
		if (updateNameRequest != null) {
			updateNameRequest.cancel();
		}
		if (thirdPartLoginRequest != null) {
			thirdPartLoginRequest.cancel();
		}
		if (accessTokenRequest != null) {
			accessTokenRequest.cancel();
		}
		if (extraLoginRequest != null) {
			extraLoginRequest.cancel();
		}
		super.onDestroy();
	};
	
	/**
	 * These static accessors take the activity as an argument and read or write its private
	 * fields; each setter returns the value it has just stored.
	 */
	public static EditText getEditText(final ExtraProfileActivity activity) {
		return activity.contentEdit;
	}

	public static UserLoginInfo setUserLoginInfo(final ExtraProfileActivity activity,
			UserLoginInfo userLoginInfo) {
		return activity.userLoginInfo2 = userLoginInfo;
	}

	public static int getThirdPartType(final ExtraProfileActivity activity) {
		return activity.thirdPartType;
	}

	public static TextView getRemainingCountText(final ExtraProfileActivity activity) {
		return activity.remainingCountText;
	}

	public static ProgressDialog getProgressDialog(final ExtraProfileActivity activity) {
		return activity.progressDialog;
	}

	public static String getAccessToken(final ExtraProfileActivity activity) {
		return activity.accessToken2;
	}

	public static String setAccessToken(final ExtraProfileActivity activity,
			String accessToken) {
		return activity.accessToken2 = accessToken;
	}

	public static int getMaxLength(final ExtraProfileActivity activity) {
		return activity.maxLength;
	}

	public static InputMethodManager getInputMethodManager(final ExtraProfileActivity activity) {
		return activity.inputMethodManager;
	}

	public static Preferences getPreferences(final ExtraProfileActivity activity) {
		return activity.preferences;
	}

	public static UserLoginInfo setOauthLoginInfo(final ExtraProfileActivity activity,
			UserLoginInfo oauthLoginInfo) {
		return activity.oauthLoginInfo = oauthLoginInfo;
	}

	public static UserLoginInfo setThirdPartLoginInfo(final ExtraProfileActivity activity,
			UserLoginInfo thirdPartLoginInfo) {
		return activity.thirdPartLoginInfo = thirdPartLoginInfo;
	}

	public static UserLoginInfo getOauthLoginInfo(final ExtraProfileActivity activity) {
		return activity.oauthLoginInfo;
	}

	public static UserLoginInfo getUserLoginInfo(final ExtraProfileActivity activity) {
		return activity.userLoginInfo2;
	}

	public static UserLoginInfo getThirdPartLoginInfo(final ExtraProfileActivity activity) {
		return activity.thirdPartLoginInfo;
	}
}
