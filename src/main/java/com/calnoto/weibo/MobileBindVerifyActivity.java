/*
 * Verification-code page for a phone number passed as "mobilePhone". Opening it starts a countdown
 * that keeps the resend button disabled. Submit sends the typed code: with the "from" extra equal
 * to 2 it goes to URL_USER_VERIFY_CODE with the number and the device id; otherwise it goes to
 * URL_USER_VALIDATE_MOBILE with the access token. Resend asks for a new SMS through the
 * find-password or send-mobile-code endpoint. Static accessors let outside code, such as the
 * response listeners and VerifyCodeCountDownTimer, reach the fields and restart the countdown.
 */
package com.calnoto.weibo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.VerifyChangePasswordResponseListener;
import unnamed.VerifyCodeCountDownTimer;
import unnamed.VerifyCodeResponseListener;
import unnamed.VerifyCodeRetryResponseListener;
import unnamed.VerifyUserResponseListener;

/**
 * 验证验证码
 */
public class MobileBindVerifyActivity extends BaseActivity {
	private EditText codeEditText;
	private TextView submitButton;
	private TextView resendButton;
	private ImageButton backButton;
	private String phoneNumber = "";
	private ProgressDialog progressDialog;
	private VerifyCodeCountDownTimer countdownThread;
	private int fromType = -1; // 2从忘记密码页面传递
	/**
	 * Set only when fromType is 2 and sent as "did" with the code.
	 */
	private String deviceId;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mobile_verify_code_fragment);
		submitButton = (TextView) this.findViewById(R.id.resend_sms_bind);
		submitButton.setOnClickListener(this);
		submitButton.getPaint().setFakeBoldText(true);
		resendButton = (TextView) this.findViewById(R.id.resend_sms_bt);
		resendButton.setOnClickListener(this);
		resendButton.getPaint().setFakeBoldText(true);
		codeEditText = (EditText) this.findViewById(R.id.verify_code_et);
		backButton = (ImageButton) this.findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.progressdialog_loadings));
		if (this.getIntent() != null) {
			// startCountdown uses resendButton, so it must run after the button is found above.
			startCountdown();
			phoneNumber = this.getIntent().getStringExtra("mobilePhone");
			fromType = this.getIntent().getIntExtra("from", -1);
			if (fromType == 2) {
				TelephonyManager telephonyManager = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				// TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission.
				deviceId = telephonyManager.getDeviceId();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		} else if (v == submitButton) {
			// An empty or blank code is ignored silently. The field is disabled while the request
			// runs, and nothing in this class re-enables it; getCodeEditText exposes it to outside
			// code.
			if (!codeEditText.getText().toString().trim().equals("")) {
				codeEditText.setEnabled(false);
				if (fromType == 2) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("mobile", phoneNumber);
					params.put("code", codeEditText.getText().toString().trim());
					params.put("did", deviceId);
					params.put("api_key", "YOUR_API_KEY");
					VolleyTools
							.requestString(
									UrlConstants.URL_USER_VERIFY_CODE,
									params,
									new VerifyChangePasswordResponseListener(
											MobileBindVerifyActivity.this),
									null);
				} else {
					Map<String, String> params = new HashMap<String, String>();
					params.put("code", codeEditText.getText().toString().trim());
					params.put("access_token", MainConstants.getAccount().getAccess_token());
					params.put("api_key", "YOUR_API_KEY");
					VolleyTools.requestString(UrlConstants.URL_USER_VALIDATE_MOBILE, params,
							new VerifyUserResponseListener(MobileBindVerifyActivity.this), null);
				}
			}
		} else if (v == resendButton) {
			// The button is disabled with a "sending" label so that repeated taps do not send more
			// SMS requests.
			resendButton.setEnabled(false);
			resendButton.setText(R.string.sending_sms);
			if (fromType == 2) { // 忘记密码
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", phoneNumber);
				params.put("api_key", "YOUR_API_KEY");
				VolleyTools.requestString(UrlConstants.URL_USER_FIND_PSW_BY_PHONE, params,
						new VerifyCodeRetryResponseListener(MobileBindVerifyActivity.this), null);
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", phoneNumber);
				params.put("msgtype", "bind");
				params.put("access_token", MainConstants.getAccount().getAccess_token());
				params.put("api_key", "YOUR_API_KEY");
				VolleyTools.requestString(UrlConstants.URL_USER_SEND_MOBILECODE, params,
						new VerifyCodeResponseListener(MobileBindVerifyActivity.this), null);
			}
		}
	}

	/**
	 * Clears the resend label, disables the button and starts a fresh VerifyCodeCountDownTimer
	 * each time; it is called from onCreate and through restartCountdown.
	 */
	private void startCountdown() {
		resendButton.setText("");
		resendButton.setEnabled(false);
		countdownThread = new VerifyCodeCountDownTimer(this);
		countdownThread.start();
	}

	public static EditText getCodeEditText(MobileBindVerifyActivity activity) {
		return activity.codeEditText;
	}

	public static VerifyCodeCountDownTimer getCountdownThread(MobileBindVerifyActivity activity) {
		return activity.countdownThread;
	}

	public static String getPhoneNumber(MobileBindVerifyActivity activity) {
		return activity.phoneNumber;
	}

	public static TextView getResendButton(MobileBindVerifyActivity activity) {
		return activity.resendButton;
	}

	public static void restartCountdown(MobileBindVerifyActivity activity) {
		activity.startCountdown();
	}
}
