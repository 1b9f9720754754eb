/*
 * Calls resetPage before reloadTrends with the bean's topic name. Load-more makes the same call,
 * so the reset step is the only thing that makes this a refresh.
 */
package unnamed;

import com.calnoto.weibo.fragments.NetLiveCommentFragment;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

public final class NetLiveCommentRefreshListener implements OnRefreshListener
{
	final NetLiveCommentFragment fragment;

	public NetLiveCommentRefreshListener(NetLiveCommentFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh()
	{
		NetLiveCommentFragment.resetPage(fragment);
		NetLiveCommentFragment.reloadTrends(fragment, NetLiveCommentFragment.getBean(fragment).getTopic_name());
	}
}
