/*
 * Settings screen: most rows open another activity, while clearing the cache, checking for
 * updates, switching server and signing out run here with dialogs and helper classes. The cache
 * size is measured on a thread at creation and the draft count on a thread at every resume. Helper
 * classes reach the handler, dialogs and views through the static getters. Signing out ends the
 * session on the server. loadAccounts, accountLogin and switchAccountHandler form the path that
 * removes the account, signs in another saved one and ends on the main screen.
 */
package com.calnoto.weibo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.exceptionfortest.FileManagerActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogHint;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.FileUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CacheSizeCalculator;
import unnamed.ClearCacheClickListener;
import unnamed.ClearCacheTask;
import unnamed.DeleteAccountTask;
import unnamed.SettingDraftRefreshTask;
import unnamed.LogoutErrorListener;
import unnamed.LogoutResponseListener;
import unnamed.OauthLoginResponseListener;
import unnamed.SettingNetModeRestartClickListener;
import unnamed.SettingMessageHandler;
import unnamed.SettingSwitchAccountTask;
import unnamed.SettingUpdateCheckListener;

/**
 * 设置：帐号管理、绑定、消息提醒、字号、草稿箱、上传管理、清除缓存、检查更新、意见反馈、应用推荐、插件、退出帐号；
 * 调试版另有服务器切换和调试日志
 */
public class SettingActivity extends BaseActivity {

	/**
	 * Every id here gets this activity as its click listener. The server and debug-log rows stay
	 * registered even when they are hidden in a non-debuggable build.
	 */
	private static final int[] ROWS = { R.id.moreitems_accountmanage, R.id.moreitems_band, R.id.moreitems_msg,
			R.id.moreitems_fontsize, R.id.moreitems_draft, R.id.moreitems_upload_manager, R.id.moreitems_clearcache,
			R.id.moreitems_checkupdate, R.id.moreitems_feedback, R.id.moreitems_appstore, R.id.moreitems_plugin,
			R.id.moreitems_quitaccount, R.id.moreitems_server, R.id.moreitems_debuglog, R.id.iv_title_back };

	private FileUtils fileUtils = new FileUtils();
	private Handler handler = new SettingMessageHandler(this);
	private TextView cacheSizeView;
	private TextView draftCountView;
	private ProgressDialog progressDialog;
	private ProgressDialog logoutDialog;
	/** 已保存的帐号，退出当前帐号后用 */
	private List<UserLoginInfo> accounts;
	private int currentAccountIndex;
	/** 正在切换登录的帐号 */
	private UserLoginInfo pendingAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		for (int id : ROWS) {
			findViewById(id).setOnClickListener(this);
		}
		cacheSizeView = (TextView) findViewById(R.id.tv_cache_size);
		draftCountView = (TextView) findViewById(R.id.tv_draft_count);
		// progressDialog serves the update check; logoutDialog serves both sign-out and account
		// login.
		progressDialog = new ProgressDialog(this);
		logoutDialog = new ProgressDialog(this);
		logoutDialog.setMessage(getString(R.string.loading));
		if (CalnotoApp.checkAppIsDebugable()) {
			((TextView) findViewById(R.id.tv_server)).setText(UrlConstants.NET_MODE ? "正式服务器" : "测试服务器");
		} else {
			findViewById(R.id.moreitems_server).setVisibility(View.GONE);
			findViewById(R.id.moreitems_debuglog).setVisibility(View.GONE);
		}
		// Measuring the cache runs off the UI thread.
		new Thread(new CacheSizeCalculator(this)).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the count takes in drafts saved or sent on other screens.
		new Thread(new SettingDraftRefreshTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.moreitems_accountmanage:
			startActivity(new Intent(this, AccountManageActivity.class));
			break;
		case R.id.moreitems_band:
			startActivity(new Intent(this, BindManageActivity.class));
			break;
		case R.id.moreitems_msg:
			startActivity(new Intent(this, MsgSettingActivity.class));
			break;
		case R.id.moreitems_fontsize:
			startActivity(new Intent(this, FontSizeActivity.class));
			break;
		case R.id.moreitems_draft:
			startActivity(new Intent(this, DraftActivity.class));
			break;
		case R.id.moreitems_upload_manager:
			startActivity(new Intent(this, UploadManagerActivity.class));
			break;
		case R.id.moreitems_clearcache:
			DialogHint hint = new DialogHint(this);
			hint.setMessage(R.string.clear_cache).setButtons(new int[] { R.string.ok, R.string.cancel },
					new ClearCacheClickListener(this, hint)).show();
			break;
		case R.id.moreitems_checkupdate:
			progressDialog.setMessage(getString(R.string.loading));
			progressDialog.show();
			UIUtils uiUtils = new UIUtils(this);
			// The update helper shows progress through this activity's dialog, set on its field.
			uiUtils.progressDialog = progressDialog;
			uiUtils.addUpdateService(new SettingUpdateCheckListener(this));
			break;
		case R.id.moreitems_feedback:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.moreitems_appstore:
			startActivity(new Intent(this, AppStoreActivity.class));
			break;
		case R.id.moreitems_plugin:
			startActivity(new Intent(this, PluginActivtiy.class));
			break;
		case R.id.moreitems_quitaccount:
			logout();
			break;
		case R.id.moreitems_server:
			// 切换后重启应用，以另一种服务器模式运行
			new DialogHint(this).setMessage(UrlConstants.NET_MODE ? "切换到测试服务器并重启?" : "切换到正式服务器并重启?")
					.setButtons(new int[] { R.string.ok, R.string.cancel },
							new SettingNetModeRestartClickListener(this, new Preferences(this))).show();
			break;
		case R.id.moreitems_debuglog:
			startActivity(new Intent(this, FileManagerActivity.class));
			break;
		default:
			break;
		}
	}

	/** 结束当前帐号的会话；成功后删除本地帐号并登录下一个保存的帐号(没有则回到未登录界面) */
	private void logout() {
		logoutDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		// The request is kept in the inherited jsonRequest field.
		jsonRequest = VolleyTools.requestString(UrlConstants.URL_LOGOUT, params, new LogoutResponseListener(this),
				new LogoutErrorListener(this));
	}

	public void clearCache() {
		new ClearCacheTask(this).execute();
	}

	/** 草稿数(工作线程中调用) */
	public int refreshDraft() {
		return DB.getInstance(this).querySelfDraftsSize();
	}

	public void refreshDraftByCount(int count) {
		// Zero drafts shows a blank label rather than 0.
		draftCountView.setText(count > 0 ? String.valueOf(count) : "");
	}

	/**
	 * 登录保存的帐号(可在工作线程中调用)：第三方帐号直接用保存的 token，自有帐号用保存的密码重新取 token
	 */
	public void accountLogin(final UserLoginInfo info) {
		// Stored before the switch starts, because switchAccountHandler copies the saved password
		// from it.
		pendingAccount = info;
		// Dialogs and the task must start on the UI thread, so the work is posted there.
		runOnUiThread(new Runnable() {
			public void run() {
				// A getFrom() other than 0 goes to SettingSwitchAccountTask; 0 takes the password
				// grant below.
				if (info.getFrom() != 0) {
					new SettingSwitchAccountTask(SettingActivity.this, info).execute();
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("grant_type", "password");
				params.put("refresh_token", "");
				params.put("username", info.getUserName());
				params.put("password", info.getPassword());
				params.put("api_key", "YOUR_API_KEY");
				params.put("secret_key", "YOUR_SECRET_KEY");
				logoutDialog.show();
				jsonRequest = VolleyTools.requestString(UrlConstants.URL_OAUTH2_ACCESS_TOKEN, params,
						new OauthLoginResponseListener(SettingActivity.this), new Response.ErrorListener() {
							public void onErrorResponse(VolleyError error, Request request) {
								// A failed login closes the dialog and shows a toast.
								// MainConstants is not changed on this path.
								logoutDialog.dismiss();
								showToastS(R.string.login_failed);
							}
						});
			}
		});
	}

	/** 切换到已登录的帐号，进入主界面 */
	public void switchAccountHandler(UserLoginInfo info) {
		// A user object with no user id marks a fresh token answer. The id, the name and the saved
		// password from pendingAccount are copied in before the row is written.
		if (info.getUser() != null && info.getUserId() <= 0) {
			// 新取的 token：补上帐号信息并存入帐号表
			info.setUserId(info.getUser().getUserID());
			info.setUserName(info.getUser().getUserName());
			info.setPassword(pendingAccount.getPassword());
			DB.getInstance(this).updateByUserId(info, 1);
		}
		// The account becomes global before the main screen starts. All other activities except
		// this one are closed first, so after finish only the new main screen remains.
		MainConstants.setAccount(info);
		UIUtils.popAllExcept(SettingActivity.class);
		Intent intent = new Intent(this, MainNewActivity.class);
		intent.putExtra("toWhere", 1);
		startActivity(intent);
		finish();
	}

	public static boolean deleteRecursiveFor(SettingActivity a, File file) {
		boolean ok = true;
		// Children go first because File.delete fails on a non-empty directory. listFiles returns
		// null for a plain file, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// &= still makes every recursive call after a failure, so deletion goes on and the
				// result is true only if every file went.
				ok &= deleteRecursiveFor(a, child);
			}
		}
		// delete() runs before ok is read, so this file is always tried.
		return file.delete() && ok;
	}

	public static void loadAccounts(SettingActivity a) {
		// The last saved account whose id matches the current one sets the index, and with no
		// match it stays 0. Example: with accounts A, B and C and B current, the index is 1.
		a.accounts = DB.getInstance(a).queryUsers();
		a.currentAccountIndex = 0;
		for (int i = 0; i < a.accounts.size(); i++) {
			if (a.accounts.get(i).getUserId() == MainConstants.getAccount().getUserId()) {
				a.currentAccountIndex = i;
			}
		}
		// An empty table gets the current account added, so get(currentAccountIndex) at index 0 is
		// valid.
		if (a.accounts.isEmpty()) {
			a.accounts.add(MainConstants.getAccount());
		}
		new DeleteAccountTask(a, a.accounts.get(a.currentAccountIndex), a.accounts, 1).execute();
	}

	public static FileUtils getFileUtils(SettingActivity a) {
		return a.fileUtils;
	}

	public static Handler getHandler(SettingActivity a) {
		return a.handler;
	}

	public static TextView getCacheSizeView(SettingActivity a) {
		return a.cacheSizeView;
	}

	public static ProgressDialog getProgressDialog(SettingActivity a) {
		return a.progressDialog;
	}

	public static ProgressDialog getLogoutDialog(SettingActivity a) {
		return a.logoutDialog;
	}

	public static int getCurrentAccountIndex(SettingActivity a) {
		return a.currentAccountIndex;
	}

	public static String getPendingUserId(SettingActivity a) {
		// pendingAccount must first be set by accountLogin, otherwise this throws a
		// NullPointerException.
		return String.valueOf(a.pendingAccount.getUserId());
	}
}
