/*
 * Popup click handler that closes the popup first and then opens SendBlogActivity for a result,
 * with the fragment serving as the Intent's Context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.SendBlogActivity;

/**
 * Opens SendBlogActivity from the button popup of HomeCircleFragment.
 * 
 */
public final class HomeCircleSendBlogClickListener implements View.OnClickListener {

	final HomeCircleFragment fragment;

	public HomeCircleSendBlogClickListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Closing first keeps the popup from staying open once the new activity has started.
		fragment.closeBtnPopupWindow();
		Intent intent = new Intent(fragment, SendBlogActivity.class);
		// HomeCircleFragment's onActivityResult receives request code 143 when SendBlogActivity
		// returns.
		fragment.startActivityForResult(intent, 143);
	}
}
