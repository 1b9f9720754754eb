/*
 * Small popup menu for a private message that tells the caller what the user chose through the
 * result code: 10000 for reply, 10001 for forward. A touch that no button consumes closes the menu
 * without setting any result.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.calnoto.weibo.utils.BaseActivity;

/**
 * 私信菜单
 * 
 * @类名：DetailPrimsgMenuActivity
 */
public class DetailPrimsgMenuActivity extends BaseActivity implements
		View.OnClickListener {

	private Button replyButton;
	
	private Button forwardButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_primsg_menu);

		replyButton = (Button) findViewById(R.id.action_reply);
		forwardButton = (Button) findViewById(R.id.action_forward);

		replyButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
	}


	/**
	 * Activity.onTouchEvent only receives touches that no child view consumed, such as taps
	 * outside the buttons, so those dismiss the menu.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_reply:
			// 回复
			setResult(10000, new Intent());
			break;
		case R.id.action_forward:
			// 转发
			setResult(10001, new Intent());
			break;
		}
		// finish runs after setResult, so the chosen code is what the launching activity receives.
		// An id matching neither case closes the menu with no result set.
		this.finish();
	}
}
