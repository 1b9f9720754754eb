/*
 * Listens for the home broadcast and triggers a refresh of the fragment's list view for flags 0
 * and 1, ignoring other flags.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.CircleFragment;

/**
 * @description 首页广播监听
 * 
 */
public final class HomeBroadcastReceiver extends BroadcastReceiver {

	final CircleFragment fragment;
	
	public HomeBroadcastReceiver(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action.equals("com.calnoto.homefragment")) {
				int flag = intent.getIntExtra("flag", 0);// 广播传递过来的标志。
				// A missing flag extra defaults to 0, so it also triggers a refresh.
				switch (flag) {
				case 0:
				case 1:
					// The check skips the refresh when the fragment has no list view yet.
					if(CircleFragment.getListView(fragment)!= null){
						CircleFragment.getListView(fragment).setRefresh();
					}
					break;
				default:
					break;
				}
			}
		}

	}
}
