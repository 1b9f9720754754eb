/*
 * Closes the popup, then opens the send-blog screen and waits for its result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.SendBlogActivity;

/**
 * @description 发表动态点击
 * 
 */
public final class SendBlogClickListener implements OnClickListener {

	final CircleFragment fragment;
	
	public SendBlogClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.closeBtnPopupWindow();
		Intent intent_photo = new Intent(fragment, SendBlogActivity.class);
		// The result comes back to the fragment with request code 143, which is how that result is
		// told apart from others.
		fragment.startActivityForResult(intent_photo, 143);
	}

}
