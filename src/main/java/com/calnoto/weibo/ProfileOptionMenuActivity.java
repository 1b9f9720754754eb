/*
 * A popup option menu for a user profile that offers remark, blacklist, unfollow, report and
 * cancel buttons. It hides some of these buttons according to the intent extras and the logged-in
 * account. A tapped button hands its choice back to the caller as result code 123 with an
 * "operate" extra from 0 to 3. Cancel, or a touch the buttons do not consume, closes the menu
 * without setting a result.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.BaseActivity;

public class ProfileOptionMenuActivity extends BaseActivity implements View.OnClickListener {

	private Button remarkButton;
	private Button blacklistButton;
	private Button unfollowButton;
	private Button reportButton;
	private Button cancelButton;

	private int isFollow;
	private int userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_option_menu);

		remarkButton = (Button) findViewById(R.id.remark_btn);
		blacklistButton = (Button) findViewById(R.id.blacklist_btn);
		unfollowButton = (Button) findViewById(R.id.unfollow_btn);
		reportButton = (Button) findViewById(R.id.report_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);

		remarkButton.setOnClickListener(this);
		blacklistButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		unfollowButton.setOnClickListener(this);

		if (getIntent() != null) {
			isFollow = getIntent().getIntExtra("isFollow", 1);
		}
		userId = getIntent().getIntExtra("userid", 0);

		// isFollow defaults to 1 when the extra is absent, so the unfollow button shows only when
		// the caller passes some other value.
		if (isFollow == 1) {
			unfollowButton.setVisibility(View.GONE);
		}

		// Remark and blacklist are hidden when no user id came in (the default 0) or when the
		// profile is the logged-in account's own.
		if (userId <= 0 || userId == MainConstants.getAccount().getUserId()) {
			remarkButton.setVisibility(View.GONE);
			blacklistButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Any touch that reaches the activity rather than a button closes the menu without setting a
	 * result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.remark_btn:
			setResult(123, new Intent().putExtra("operate", 0));
			break;
		case R.id.blacklist_btn:
			setResult(123, new Intent().putExtra("operate", 1));
			break;
		case R.id.unfollow_btn:
			setResult(123, new Intent().putExtra("operate", 2));
			break;
		case R.id.report_btn:
			setResult(123, new Intent().putExtra("operate", 3));
			break;
		// The cancel button lands here, so it finishes with no result set.
		default:
			break;
		}
		finish();
	}
}
