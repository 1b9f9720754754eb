/*
 * Shows a delete/cancel menu. Delete returns result code 121 to the caller, with flag
 * nine_shoot_delete in the intent. Cancel, or a touch that no button takes, closes the menu with
 * no result set.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.calnoto.weibo.utils.BaseActivity;

public class NineShootOptionMenuActivity extends BaseActivity implements View.OnClickListener {
	private Button deleteButton;
	private Button cancelButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nineshoot_option_menu);
		deleteButton = (Button) findViewById(R.id.nineshoot_option_menu_delete_button);
		cancelButton = (Button) findViewById(R.id.nineshoot_option_menu_cancel_button);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumes end the activity, so tapping outside the buttons dismisses
		// the menu.
		finish();
		return true;
	}
	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.nineshoot_option_menu_delete_button:
			intent = new Intent();
			intent.putExtra("flag", "nine_shoot_delete");
    		setResult(121,intent);
    		finish();
			break;
		}
		// Reached for every click, so cancel, which has no case of its own, simply closes the
		// menu.
		finish();
	}
}
