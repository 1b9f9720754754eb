/*
 * Broadcast receiver for the badges on the profile page. The fan-count and contact-count
 * broadcasts set number badges, and the upload-failure broadcast reveals the draft badge. Actions
 * are compared as exact strings, and any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.NewMyFragment;

/**
 * 个人中心 粉丝数/通讯录新朋友数/草稿箱失败 角标
 */
public final class MyFragmentBadgeReceiver extends BroadcastReceiver {
	final NewMyFragment fragment;

	public MyFragmentBadgeReceiver(NewMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.calnoto.fansNum")) {
			showBadge(NewMyFragment.getFansBadge(fragment), intent.getIntExtra("fansNum", 0));
		} else if (intent.getAction().equals("com.calnoto.contactNum")) {
			showBadge(NewMyFragment.getContactBadge(fragment), intent.getIntExtra("contactNum", 0));
		} else if (intent.getAction().equals("com.calnoto.haveuploadninefailed")) {
			// The draft badge is only made visible here, and nothing in this receiver hides it
			// again.
			NewMyFragment.getDraftBadge(fragment).setVisibility(View.VISIBLE);
		}
	}

	private static void showBadge(TextView badge, int count) {
		// A missing extra defaults to 0. For example, fansNum 3 shows "3" and stays visible. 0 or
		// a negative count still sets the text but hides the badge.
		badge.setText(count + "");
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
