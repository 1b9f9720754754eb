/*
 * Starts password recovery from a single account field. A mobile number goes to the phone
 * endpoint, and when FindPasswordCheckResponse accepts it, openMobileVerify moves on to the code
 * screen; an email address goes to the email endpoint instead. The mobile number is kept in a
 * field between the request and openMobileVerify.
 */
package com.calnoto.weibo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.AddressBookReader;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.FindPasswordCheckResponse;
import unnamed.FindPasswordResetResponse;

/**
 * 找回密码: 手机号先发验证码，验证后设新密码；邮箱则由服务器把新密码发到邮箱
 */
public class FindPasswordActivity extends BaseActivity {

	private EditText accountEdit;
	private View submitButton, backButton;
	private ProgressDialog progressDialog;
	/**
	 * Set only on the mobile path and read by openMobileVerify.
	 */
	private String mobile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		accountEdit = (EditText) findViewById(R.id.et_phonenumber);
		submitButton = findViewById(R.id.btn_title_submit);
		backButton = findViewById(R.id.iv_title_back);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.progressdialog_loadings));
		// Cancelable, so the user can back out of a slow request.
		progressDialog.setCancelable(true);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
			return;
		}
		// The mobile check runs first, so input matching both rules takes the phone path; input
		// matching neither only shows a toast and sends nothing.
		String account = accountEdit.getText().toString().trim();
		Map<String, String> params = new HashMap<String, String>();
		params.put("api_key", "YOUR_API_KEY");
		if (AddressBookReader.isMobileNum(account)) {
			mobile = account;
			params.put("mobile", account);
			progressDialog.show();
			VolleyTools.requestString(UrlConstants.URL_USER_FIND_PSW_BY_PHONE, params,
					new FindPasswordCheckResponse(this), null);
		} else if (AddressBookReader.isEmail(account)) {
			params.put("email", account);
			progressDialog.show();
			VolleyTools.requestString(UrlConstants.URL_USER_FIND_PSW_BY_EMAIL, params,
					new FindPasswordResetResponse(this), null);
		} else {
			Toast.makeText(this, R.string.input_check_error_mail_phone, Toast.LENGTH_SHORT).show();
		}
	}

	public static ProgressDialog getProgressDialog(FindPasswordActivity activity) {
		return activity.progressDialog;
	}

	/** 验证码已发出: 去输入验证码(from 2 为找回密码) */
	public static void openMobileVerify(FindPasswordActivity activity) {
		Intent intent = new Intent(activity, MobileBindVerifyActivity.class);
		intent.putExtra("mobilePhone", activity.mobile);
		intent.putExtra("from", 2);
		activity.startActivity(intent);
		// Finishing here means leaving the verification screen does not return to this one.
		activity.finish();
	}
}
