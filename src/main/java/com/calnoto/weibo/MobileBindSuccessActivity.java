/*
 * Shows the bound phone number in masked form and lets the user change it, by opening
 * MobileBindOrReplaceActivity in replace mode, or unbind it through MobileUnBandActivity. With the
 * "update" extra true it first sends a request to URL_USER_MOBILE_ISVALIDATE behind a progress
 * dialog and hands the activity to BindSuccessUserResponseListener. The static getters and setters
 * let outside code read and change phoneNumber, isEmailBind, the number label and the unbind
 * button. A number returned by a child page is kept in newPhoneNumber and reported to this
 * activity's caller when the user leaves, and result code 109 from a child is passed straight up.
 */
package com.calnoto.weibo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.BindSuccessUserResponseListener;

/**
 * 换绑号码成功页面
 */
public class MobileBindSuccessActivity extends BaseActivity {

	private ImageButton backButton;
	private TextView mobileTextView;
	private TextView changeButton;
	private TextView unbindButton;
	/**
	 * Number shown on the page, from the "mobilePhone" extra or from setPhoneNumber; it is passed
	 * to both child pages.
	 */
	private String phoneNumber = "";
	/**
	 * When false, the unbind button is hidden in the non-update path.
	 */
	private boolean isEmailBind;
	private boolean isUpdate;
	/**
	 * Last number returned by a child page; "" means none has come back yet.
	 */
	private String newPhoneNumber = "";
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mobile_bind_success);
		backButton = (ImageButton) this.findViewById(R.id.back_bt);
		backButton.setOnClickListener(this);
		mobileTextView = (TextView) this.findViewById(R.id.success_mobile_disc);
		mobileTextView.getPaint().setFakeBoldText(true);
		changeButton = (TextView) this.findViewById(R.id.mobile_change_bt);
		changeButton.setOnClickListener(this);
		changeButton.getPaint().setFakeBoldText(true);
		unbindButton = (TextView) this.findViewById(R.id.unbind_bt);
		unbindButton.setOnClickListener(this);
		unbindButton.getPaint().setFakeBoldText(true);
		// Created before the intent is read because the update path shows the dialog at once.
		progressDialog = new ProgressDialog(this);
		if (this.getIntent() != null) {
			phoneNumber = this.getIntent().getStringExtra("mobilePhone");
			isEmailBind = this.getIntent().getBooleanExtra("isEmailBind", false);
			isUpdate = getIntent().getBooleanExtra("update", false);
			if (isUpdate) {
				progressDialog.setMessage(getString(R.string.common_wait_content));
				progressDialog.setCancelable(false);
				progressDialog.show();
				final Map<String, String> params = new HashMap<String, String>();
				// Appending "" turns the numeric user id into the string the parameter map needs.
				params.put("uid", MainConstants.getAccount().getUserId() + "");
				params.put("access_token", MainConstants.getAccount().getAccess_token());
				params.put("api_key", "YOUR_API_KEY");
				VolleyTools.requestString(UrlConstants.URL_USER_MOBILE_ISVALIDATE, params,
						new BindSuccessUserResponseListener(MobileBindSuccessActivity.this), null);
			} else {
				// Masking keeps the first three and last three characters with five asterisks
				// between them, for example "13812345678" becomes "138*****678".
				if (phoneNumber!=null&&!phoneNumber.equals("")) {
					mobileTextView.setText(phoneNumber.substring(0, 3)
							+ "*****"
							+ phoneNumber.substring(phoneNumber.length() - 3, phoneNumber.length()));
				}
				// The unbind option is offered only when the "isEmailBind" extra is true.
				if(!isEmailBind){
					unbindButton.setVisibility(View.GONE);					
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// The empty branch sets no result, so the activity finishes with the default
			// RESULT_CANCELED.
			if (newPhoneNumber.equals("") || newPhoneNumber.equals(phoneNumber)) {
			} else {
				Intent data = new Intent();
				data.putExtra("mobilePhone", newPhoneNumber);
				setResult(RESULT_OK, data);
			}
			finish();
		} else if (v == changeButton) {
			Intent intent = new Intent(this, MobileBindOrReplaceActivity.class);
			intent.putExtra("mobilePhone", phoneNumber);
			intent.putExtra("operator", false);
			// Request codes 88 and 99 are not checked in onActivityResult, which acts only on the
			// result code.
			startActivityForResult(intent, 88);
		} else if (v == unbindButton) {
			Intent intent = new Intent(this, MobileUnBandActivity.class);
			intent.putExtra("mobilePhone", phoneNumber);
			startActivityForResult(intent, 99);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same rule as the on-screen back button: a new number is reported only when one came
			// back and it differs from phoneNumber.
			if (!newPhoneNumber.equals("") && !newPhoneNumber.equals(phoneNumber)) {
				Intent data = new Intent();
				data.putExtra("mobilePhone", newPhoneNumber);
				setResult(RESULT_OK, data);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child page returning RESULT_OK with data updates newPhoneNumber and shows it masked
		// the same way as in onCreate.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				newPhoneNumber = data.getStringExtra("mobilePhone");
				mobileTextView.setText(newPhoneNumber.substring(0, 3)
						+ "*****"
						+ newPhoneNumber.substring(newPhoneNumber.length() - 3,
								newPhoneNumber.length()));
			}
		} else if (resultCode == 109) { // 解除绑定成功
			// Result 109 from the unbind page is passed on to this activity's caller, and the page
			// closes.
			setResult(109);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static ProgressDialog getProgressDialog(
			MobileBindSuccessActivity mobileBindSuccessActivity) {
		return mobileBindSuccessActivity.progressDialog;
	}

	public static boolean isEmailBind(MobileBindSuccessActivity mobileBindSuccessActivity) {
		return mobileBindSuccessActivity.isEmailBind;
	}

	public static TextView getMobileTextView(MobileBindSuccessActivity mobileBindSuccessActivity) {
		return mobileBindSuccessActivity.mobileTextView;
	}

	public static String getPhoneNumber(MobileBindSuccessActivity mobileBindSuccessActivity) {
		return mobileBindSuccessActivity.phoneNumber;
	}
	/**
	 * Both setters return the value they assign.
	 */
	public static String setPhoneNumber(MobileBindSuccessActivity mobileBindSuccessActivity,String phoneNumber){
		return mobileBindSuccessActivity.phoneNumber =phoneNumber;
	}
	public static boolean setEmailBind(MobileBindSuccessActivity mobileBindSuccessActivity,boolean emailBind){
		return mobileBindSuccessActivity.isEmailBind=emailBind;
	}
	public static TextView getUnbindButton(MobileBindSuccessActivity mobileBindSuccessActivity) {
		return mobileBindSuccessActivity.unbindButton;
	}
}
