/*
 * When the list asks for more rows, requests the colleges live list for the fragment's current
 * page. CollegesLiveResponseListener advances that counter only after a non-empty response.
 */
package unnamed;

import com.calnoto.weibo.fragments.CollegesLiveFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class CollegesLiveMoreListener implements PullToRefreshListView.OnMoreListener 
{
	final CollegesLiveFragment fragment;
	
	
	public CollegesLiveMoreListener(CollegesLiveFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public final void onMore()
	{
		CollegesLiveFragment.loadNetLiveList(fragment, fragment.COLLEGES_LIVE_TYPE, CollegesLiveFragment.getPage(fragment));
	}
	
}
