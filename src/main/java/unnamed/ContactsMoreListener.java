/*
 * On a load-more pull, logs and asks FriendsActivity for the next contacts page;
 * ContactsResponseListener advances the page number once it handles a response.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;
import com.calnoto.weibo.utils.LogUtil;

/**
 * Loads more contacts of FriendsActivity.
 * 
 */
public final class ContactsMoreListener implements OnMoreListener {

	final FriendsActivity activity;

	public ContactsMoreListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMore() {
		LogUtil.d("load FRIENDS_CONTACT onMore");
		FriendsActivity.requestContactsFollows(activity);
	}
}
