/*
 * Lets the user bind a phone number or, when started with the "operator" extra false, replace the
 * number already bound. onCreate reads the current number and the mode from the intent and shows
 * the matching input layout. Submit checks the typed numbers and sends a request through
 * VolleyTools, handing the activity to a response listener. The static helpers let outside code
 * reach the progress dialog and open MobileBindVerifyActivity with request code 2. When that page
 * returns, onActivityResult passes its outcome and number on to this activity's caller and
 * finishes.
 */
package com.calnoto.weibo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.AddressBookReader;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.BindMobileBooleanResponseListener;
import unnamed.BindMobileIntegerResponseListener;

/**
 * 绑定手机或换绑手机
 */
public class MobileBindOrReplaceActivity extends BaseActivity {
	/**
	 * Read from the "mobilePhone" extra in onCreate; in replace mode the user must retype it
	 * exactly before a request is sent.
	 */
	private String originalMobile = ""; // 原手机号码
	/**
	 * Set only when the verify page returns RESULT_OK; while it is "" or equal to originalMobile,
	 * the on-screen back button reports RESULT_CANCELED.
	 */
	private String resultMobile = ""; // 绑定成功的手机号码
	/**
	 * true binds a new number, false replaces the current one; taken from the "operator" extra,
	 * which defaults to true.
	 */
	private boolean isBindOperation = true;

	private ImageButton backButton;
	private RelativeLayout oldMobileLayout; // 绑定手机号码时显示的输入框
	private RelativeLayout newMobileLayout; // 换绑手机号码是显示的输入框
	private EditText mobileEditText; // 绑定时，绑定手机输入框
	private EditText confirmMobileEditText; // 确认手机输入框
	private EditText newMobileEditText; // 新号码输入框
	private TextView submitButton; // 提交
	private TextView titleTextView;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mobile_bind_or_replace);
		oldMobileLayout = (RelativeLayout) this
				.findViewById(R.id.old_mobile_phone_layout);
		newMobileLayout = (RelativeLayout) this
				.findViewById(R.id.new_mobile_phone_layout);
		backButton = (ImageButton) this.findViewById(R.id.back_home);
		backButton.setOnClickListener(this);
		submitButton = (TextView) this.findViewById(R.id.bottom_bind_bt);
		submitButton.setOnClickListener(this);
		submitButton.getPaint().setFakeBoldText(true);
		titleTextView = (TextView) this.findViewById(R.id.weibo_top_title_label);
		TextView bindMobileTextView = (TextView) this.findViewById(R.id.bind_mobile_disc);
		bindMobileTextView.getPaint().setFakeBoldText(true);
		mobileEditText = (EditText) this.findViewById(R.id.bind_mobile_et);
		// DigitsKeyListener lets only digits be typed, so the phone fields never receive letters.
		mobileEditText.setKeyListener(new DigitsKeyListener());
		confirmMobileEditText = (EditText) this.findViewById(R.id.confirm_mobile_et);
		confirmMobileEditText.setKeyListener(new DigitsKeyListener());
		TextView replaceMobileTextTitle = (TextView) this.findViewById(R.id.replance_mobile_disc);
		replaceMobileTextTitle.getPaint().setFakeBoldText(true);
		TextView newMobileTextView = (TextView) this.findViewById(R.id.new_mobile);
		newMobileTextView.getPaint().setFakeBoldText(true);
		newMobileEditText = (EditText) this.findViewById(R.id.new_mobile_et);
		newMobileEditText.setKeyListener(new DigitsKeyListener());
		// Both values come from the caller's intent; replace mode needs "mobilePhone" to be the
		// current number.
		originalMobile = this.getIntent().getStringExtra("mobilePhone");
		isBindOperation = this.getIntent().getBooleanExtra("operator", true);
		// Bind mode relies on the layout's own visibility, while replace mode hides the bind
		// inputs and shows the replace inputs.
		if (!isBindOperation) {
			oldMobileLayout.setVisibility(View.GONE);
			newMobileLayout.setVisibility(View.VISIBLE);
			titleTextView.setText(R.string.title_mobile_replace);
		} else {
			titleTextView.setText(R.string.title_mobile_bind);
		}
		// Built once and reused for every submit. It is not cancelable, so the user cannot dismiss
		// it while the bind request runs; the error listener below dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading_time));
		progressDialog.setCancelable(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key always reports RESULT_CANCELED, even if a new number was already
		// confirmed, unlike the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2, the verify page, is handled. On success the verify page's own
		// intent is passed straight to this activity's caller, so the caller receives that page's
		// "mobilePhone" extra.
		switch (requestCode) {
		case 2: // 验证码页面返回
			if (resultCode == RESULT_OK) {
				resultMobile = data.getStringExtra("mobilePhone");
				setResult(RESULT_OK, data);
			} else {
				setResult(RESULT_CANCELED);
			}
			finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// Example: originalMobile "13800000000" with resultMobile "" or "13800000000" gives
			// RESULT_CANCELED, while resultMobile "13900000000" is returned with RESULT_OK.
			if (resultMobile.equals("") || resultMobile.equals(originalMobile)) {
				setResult(RESULT_CANCELED);
			} else {
				Intent data = new Intent();
				data.putExtra("mobilePhone", resultMobile);
				setResult(RESULT_OK, data);
			}
			finish();
		} else if (v == submitButton) {
			if (isBindOperation) { // 绑定手机
				// Bind path: the trimmed input must pass AddressBookReader.isMobileNum; otherwise
				// only the label_error_mobile toast is shown and no request goes out.
				if (AddressBookReader.isMobileNum(mobileEditText.getText().toString().trim())) {
					progressDialog.show();
					final String mobile = mobileEditText.getText().toString().trim();
					Map<String, String> bindNewMobileParams = new HashMap<String, String>();
					bindNewMobileParams.put("mobile", mobile);
					bindNewMobileParams.put("msgtype", "bind");
					bindNewMobileParams.put("access_token",
							MainConstants.getAccount().getAccess_token());
					bindNewMobileParams.put("api_key", "YOUR_API_KEY");
					VolleyTools.requestString(UrlConstants.URL_USER_SEND_MOBILECODE,
							bindNewMobileParams, new BindMobileBooleanResponseListener(
									MobileBindOrReplaceActivity.this),
							new Response.ErrorListener() {
								// Only the failure path dismisses the dialog here; on success
								// BindMobileBooleanResponseListener, which holds this activity,
								// takes over.
								public void onErrorResponse(VolleyError error, Request request) {
									progressDialog.dismiss();
								}
							});
				} else {
					Toast.makeText(MobileBindOrReplaceActivity.this, R.string.label_error_mobile,
							Toast.LENGTH_SHORT).show();
				}
			} else { // 更换手机
				// Replace path checks run in order: both fields must look like mobile numbers, the
				// two must differ, and the retyped current number must equal originalMobile.
				// Example: original "13800000000", confirm "13800000000", new "13900000000" passes
				// all three and sends the request.
				boolean isNewMobileNumber = AddressBookReader.isMobileNum(newMobileEditText
						.getText().toString().trim());
				boolean isOldMobileNumber = AddressBookReader.isMobileNum(confirmMobileEditText
						.getText().toString().trim());
				if (isNewMobileNumber && isOldMobileNumber) {
					if (newMobileEditText.getText().toString().trim()
							.equals(confirmMobileEditText.getText().toString().trim())) {
						Toast.makeText(MobileBindOrReplaceActivity.this,
								R.string.mobile_replace_error, Toast.LENGTH_SHORT).show();
					} else {
						if (!originalMobile.equals(confirmMobileEditText.getText().toString().trim())) {
							Toast.makeText(MobileBindOrReplaceActivity.this,
									R.string.mobile_error, Toast.LENGTH_SHORT).show();
						} else {
							final String mobile = confirmMobileEditText.getText().toString().trim();
							final String newMobile = newMobileEditText.getText().toString().trim();
							Map<String, String> params = new HashMap<String, String>();
							params.put("msgtype", "bind");
							params.put("mobile", mobile);
							params.put("newmobile", newMobile);
							params.put("access_token", MainConstants.getAccount().getAccess_token());
							params.put("api_key", "YOUR_API_KEY");
							// No error listener is passed, so this class does nothing when the
							// update request fails.
							VolleyTools.requestString(
									UrlConstants.URL_USER_UPDATE_MOBILE,
									params,
									new BindMobileIntegerResponseListener(
											MobileBindOrReplaceActivity.this), null);
						}
					}
				} else {
					Toast.makeText(MobileBindOrReplaceActivity.this, R.string.label_error_mobile,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Static accessor so that code outside the class can show or dismiss this activity's dialog.
	 */
	public static ProgressDialog getProgressDialog(
			MobileBindOrReplaceActivity mobileBindOrReplaceActivity) {
		return mobileBindOrReplaceActivity.progressDialog;
	}

	/**
	 * Shows the send_sms_success toast and opens the verify page. It passes the typed bind number
	 * in bind mode or the new number in replace mode, both untrimmed. Request code 2 matches the
	 * case handled in onActivityResult.
	 */
	public static void startVerifyActivity(MobileBindOrReplaceActivity activity) {
		Toast.makeText(activity, R.string.send_sms_success, Toast.LENGTH_SHORT).show();
		final Intent intent = new Intent(activity, MobileBindVerifyActivity.class);
		intent.putExtra("mobilePhone", activity.isBindOperation ? activity.mobileEditText.getText()
				.toString() : activity.newMobileEditText.getText().toString());
		activity.startActivityForResult(intent, 2);
	}
}
