/*
 * Loads more comments through reloadTrends with the live item's topic name. The fragment's page
 * counter, advanced by the response listener after a successful batch, decides which page.
 */
package unnamed;

import com.calnoto.weibo.fragments.NetLiveCommentFragment;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class NetLiveCommentMoreListener implements OnMoreListener 
{
	final NetLiveCommentFragment fragment;

	public NetLiveCommentMoreListener(NetLiveCommentFragment fragment) 
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onMore()
	{
		NetLiveCommentFragment.reloadTrends(fragment, NetLiveCommentFragment.getBean(fragment).getTopic_name());
	}
}
