/*
 * Handles a failed brand live-list request by logging it and closing the loading state that
 * request opened.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.fragments.BrandLiveFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class BrandLiveErrorListener implements ErrorListener
{
	final BrandLiveFragment fragment;
	/**
	 * The value 1 marks a pull-to-refresh load, and any other value is handled as a load-more.
	 */
	final int loadType;

	public BrandLiveErrorListener(BrandLiveFragment fragment, int loadType)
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
			BrandLiveFragment.getListView(fragment).onRefreshComplete(true);
		}
		else
		{
			// A failed load-more ends with false, while a failed refresh still ends with true.
			BrandLiveFragment.getListView(fragment).onMoreComplete(false);
		}
	}

}
