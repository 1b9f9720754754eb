/*
 * Final screen of password recovery: it takes the mobile number from the mobilePhone extra, checks
 * the two typed passwords on the device, then posts the number and new password to the
 * change-password URL through VolleyTools. The submit button is disabled while a request is out,
 * and both the success and the error listener enable it again. The screen closes only when the
 * answer parses to a true result with no error info.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码的最后一步: 手机号验证通过后设置新密码
 */
public class ChangePasswordActivity extends BaseActivity {

	private EditText passwordEdit, confirmEdit;
	private View submitButton, backButton;
	private String mobile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		// getStringExtra gives null when the starting intent has no mobilePhone extra, and that
		// value is sent as is.
		mobile = getIntent().getStringExtra("mobilePhone");
		passwordEdit = (EditText) findViewById(R.id.et_password);
		confirmEdit = (EditText) findViewById(R.id.et_passwords);
		submitButton = findViewById(R.id.btn_title_submit);
		backButton = findViewById(R.id.iv_title_back);
		// The activity is the click listener for both buttons, and onClick tells them apart by
		// identity.
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
			return;
		}
		// Trimming comes before both checks, so " 12345 " counts as five characters and is
		// rejected.
		String password = passwordEdit.getText().toString().trim();
		if (password.length() < 6) {
			Toast.makeText(this, R.string.password_length_wrong, Toast.LENGTH_SHORT).show();
		} else if (!password.equals(confirmEdit.getText().toString().trim())) {
			Toast.makeText(this, R.string.incongruous_password, Toast.LENGTH_SHORT).show();
		} else {
			// Disabled before sending so a second tap can't post a duplicate request.
			submitButton.setEnabled(false);
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("password", password);
			params.put("api_key", "YOUR_API_KEY");
			VolleyTools.requestString(UrlConstants.URL_USER_CHANGE_PSW, params, new Response.Listener() {
				@Override
				public void onResponse(Object response, Request request) {
					submitButton.setEnabled(true);
					BooleanBean result = null;
					try {
						// A JSONException leaves result null, which falls through to the failure
						// toast.
						result = ParserJson.parseBoolean((String) response, "result");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// All three must hold: a parsed bean, no error info and a true flag. Anything
					// else shows modify_failed and keeps the screen open.
					if (result != null && result.getErrorInfo() == null && result.getBolean()) {
						Toast.makeText(ChangePasswordActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(ChangePasswordActivity.this, R.string.modify_failed, Toast.LENGTH_SHORT).show();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error, Request request) {
					submitButton.setEnabled(true);
					Toast.makeText(ChangePasswordActivity.this, R.string.modify_failed, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
