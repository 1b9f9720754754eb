/*
 * Pull-to-refresh on the user ranking list resets the user page, swaps in a new empty data list
 * and requests the ranking again.
 */
package unnamed;

import com.calnoto.weibo.ExploreFragment;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.ArrayList;

public final class TopicRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final ExploreFragment fragment;
	
	public TopicRefreshListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		ExploreFragment.resetUserPage(fragment);
		ExploreFragment.setUserListData(fragment,new ArrayList<ArrayOfVUser>());
		ExploreFragment.requestPaiRank(fragment);	
	}
}
