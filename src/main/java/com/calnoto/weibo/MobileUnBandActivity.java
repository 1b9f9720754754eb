/*
 * Unbind page: the user must retype the number passed in the "mobilePhone" extra before a request
 * is sent. On a match it sends that number and the access token to URL_USER_UNBIND_MOBILE and
 * hands the activity to UnbindMobileResponseListener. The static getters expose the input field
 * and button to outside code.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;

import unnamed.UnbindMobileResponseListener;

/**
 * 解除绑定手机页面
 */
public class MobileUnBandActivity extends BaseActivity {
	private TextView unbindButton;
	private ImageButton backButton;
	private EditText mobileEditText;
	private String originalMobile = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.mobile_unbind);
		backButton = (ImageButton) this.findViewById(R.id.back_bt);
		backButton.setOnClickListener(this);
		unbindButton = (TextView) this.findViewById(R.id.unbind_bt);
		unbindButton.setOnClickListener(this);
		unbindButton.getPaint().setFakeBoldText(true);
		mobileEditText = (EditText) this.findViewById(R.id.unbind_mobile_et);
		originalMobile = this.getIntent().getStringExtra("mobilePhone");
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		} else if (v == unbindButton) {
			// A missing extra counts as a mismatch. Example: original "13800000000" with input "
			// 13800000000 " matches after trimming, while "13800000001" shows the
			// unbind_mobile_error toast.
			if (originalMobile == null
					|| !originalMobile.equals(mobileEditText.getText().toString().trim())) {
				showToast(getString(R.string.unbind_mobile_error));
			} else {
				// The field is made unclickable and the label changes to "unbinding" while the
				// request runs.
				mobileEditText.setClickable(false);
				unbindButton.setText(R.string.unbinding_mobile);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mobile", originalMobile);
				params.put("access_token", MainConstants.getAccount().getAccess_token());
				params.put("api_key", "YOUR_API_KEY");
				VolleyTools.requestString(UrlConstants.URL_USER_UNBIND_MOBILE, params,
						new UnbindMobileResponseListener(MobileUnBandActivity.this), null);
			}
		}
	}

	public static EditText getMobileEditText(MobileUnBandActivity activity) {
		return activity.mobileEditText;
	}

	public static TextView getUnbindButton(MobileUnBandActivity activity) {
		return activity.unbindButton;
	}

}
