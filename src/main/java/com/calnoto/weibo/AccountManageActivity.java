/*
 * Lists the saved accounts from the local DB and switches the logged-in account when one is
 * picked. Third-party accounts (from != 0) switch locally: every row's login mark is cleared, the
 * picked user is marked current and MainConstants is reloaded from the DB. Own accounts post the
 * saved username and password to the OAuth2 token URL; on success the parsed account takes the
 * user id, name and saved password, becomes current in MainConstants and the DB, and the main
 * screen opens. Every failure clears loginPending, dismisses the adapter's dialog and shows the
 * server's error text or a default message.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.AccountAdapter;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountItemClickListener;

/**
 * 帐号管理: 列出保存的帐号，点一个切换登录，编辑时可删除，也可添加帐号
 */
public class AccountManageActivity extends BaseActivity {

	private ListView listView;
	private AccountAdapter adapter;
	private List accounts;
	private Button editButton;
	private View addButton, backButton;
	/** 切换登录进行中 */
	private boolean loginPending;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_manage);
		listView = (ListView) findViewById(R.id.account_list);
		editButton = (Button) findViewById(R.id.btn_title_submit);
		addButton = findViewById(R.id.add_account);
		backButton = findViewById(R.id.iv_title_back);
		editButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new AccountItemClickListener(this));
		loadAccounts();
	}

	private void loadAccounts() {
		accounts = DB.getInstance(this).queryUsers();
		adapter = new AccountAdapter(this, accounts);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == editButton) {
			// The edit flag is kept on the adapter; notifyDataSetChanged redraws the rows so they
			// show the toggled flag.
			adapter.isEdit = !adapter.isEdit;
			editButton.setText(adapter.isEdit ? R.string.account_edit : R.string.account_finished);
			adapter.notifyDataSetChanged();
		} else if (v == addButton) {
			Intent intent = new Intent(this, LoginActivity.class);
			// Request code 1 with flag 1 opens the login screen to add an account; a RESULT_OK
			// return reloads the list from the DB.
			intent.putExtra("flag", 1);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			loadAccounts();
		}
	}

	/**
	 * 切换到保存的帐号: 自有帐号用保存的密码重新取 token，第三方帐号直接用保存的 token
	 */
	public void accountLogin(final UserLoginInfo info) {
		if (info.getFrom() != 0) {
			// Clearing every row's login mark before setting one leaves exactly one account marked
			// current.
			DB.getInstance(this).updateLoginUserAll();
			DB.getInstance(this).updateLoginUser(String.valueOf(info.getUserId()), 1);
			MainConstants.setAccount(DB.getInstance(this).getCurrentAccount());
			enterMain();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("grant_type", "password");
		params.put("refresh_token", "");
		params.put("username", info.getUserName());
		params.put("password", info.getPassword());
		params.put("api_key", "YOUR_API_KEY");
		params.put("secret_key", "YOUR_SECRET_KEY");
		jsonRequest = VolleyTools.requestString(UrlConstants.URL_OAUTH2_ACCESS_TOKEN, params,
				new Response.Listener() {
					@Override
					public void onResponse(Object response, Request request) {
						UserLoginInfo account = null;
						try {
							account = ParserJson.parseOauth2Access_token((String) response);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A null account means the JSON failed to parse; a null user means the
						// reply carried an error, whose description is shown when present.
						if (account == null || account.getUser() == null) {
							loginFailed(account == null || account.getErrorInfo() == null ? null
									: account.getErrorInfo().getError_description());
							return;
						}
						account.setUserId(account.getUser().getUserID());
						account.setUserName(account.getUser().getUserName());
						// The saved password is copied into the new account so that the DB row
						// updated below keeps it for later switches.
						account.setPassword(info.getPassword());
						MainConstants.setAccount(account);
						DB db = DB.getInstance(AccountManageActivity.this);
						db.updateLoginUserAll();
						db.updateByUserId(account, 1);
						enterMain();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error, Request request) {
						loginFailed(null);
					}
				});
	}

	private void loginFailed(String msg) {
		loginPending = false;
		AccountAdapter.getDialog(adapter).dismiss();
		Toast.makeText(this, msg != null ? msg : getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
	}

	/**
	 * The shared end of both login paths: it opens the main screen with toWhere 1 and finishes
	 * this screen.
	 */
	private void enterMain() {
		UIUtils.popAllExcept(AccountManageActivity.class);
		Intent intent = new Intent(this, MainNewActivity.class);
		intent.putExtra("toWhere", 1);
		startActivity(intent);
		finish();
	}

	public static List getAccounts(AccountManageActivity activity) {
		return activity.accounts;
	}

	public static boolean isLoginPending(AccountManageActivity activity) {
		return activity.loginPending;
	}

	public static void setLoginPending(AccountManageActivity activity, boolean pending) {
		activity.loginPending = pending;
	}
}
