/*
 * Handles a failed colleges live-list request by logging the error and ending whichever loading
 * indicator the request started, chosen by loadType.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.fragments.CollegesLiveFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class CollegesLiveErrorListener implements ErrorListener 
{
	final CollegesLiveFragment fragment;
	/**
	 * The value 1 means the request came from pull-to-refresh, and every other value is treated as
	 * a load-more.
	 */
	final int loadType;
	
	public CollegesLiveErrorListener(CollegesLiveFragment fragment, int loadType)
	{
		super();
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request info)
	{
		LogUtil.e("URL_NET_LIVE error:" + error);

		if (loadType == 1)
		{
			CollegesLiveFragment.getListView(fragment).onRefreshComplete(true);
		}
		else
		{
			CollegesLiveFragment.getListView(fragment).onMoreComplete(false);
		}
	}

}
