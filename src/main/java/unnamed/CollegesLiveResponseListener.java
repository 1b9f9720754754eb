/*
 * Parses a colleges live-list JSON response into NewFoundNetLive items and folds them into the
 * fragment's shared list. loadType 1 clears the list before adding. The fragment's page counter
 * then chooses between notifying the existing adapter and building a new one. A non-empty batch
 * advances the page, and an empty one only ends the refresh or load-more indicator.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.fragments.CollegesLiveFragment;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollegesLiveResponseListener implements Listener 
{
	final CollegesLiveFragment fragment;
	final int loadType;
	
	public CollegesLiveResponseListener(CollegesLiveFragment fragment, int loadType)
	{
		super();
		this.fragment = fragment;
		this.loadType = loadType;
	}
	@Override
	public final void onResponse(Object arg, Request info)
	{
		JSONObject response = (JSONObject) arg;
		List<NewFoundNetLive> nflives = new ArrayList<NewFoundNetLive>();
		LogUtil.d(String.format("getNetLiveList_json:%s", response));
		try
		{
			// Each key is read with getString, so one entry missing a key stops the loop and only
			// earlier entries are kept. For example, three of five remain when the fourth is
			// incomplete.
			JSONArray lives = response.getJSONArray("lives");
			for (int i = 0; i < lives.length(); i++)
			{
				NewFoundNetLive item = new NewFoundNetLive();
				JSONObject info2 = (JSONObject) lives.get(i);
				String title = info2.getString("title");
				String subTitle = info2.getString("sub_title");
				String imgurl = info2.getString("smallimg");
				String topic_name = info2.getString("topic_name");
				String liveurl = info2.getString("url");
				String lid = info2.getString("nlid_code");
				String status = info2.getString("status");
				String startTime = info2.getString("starttime");
				item.setTitle(title);
				item.setImgurl(imgurl);
				item.setLiveurl(liveurl);
				item.setSubTitle(subTitle);
				item.setTopicName(topic_name);
				item.setLid(lid);
				item.setStatus(status);
				item.setStartTime(startTime);
				nflives.add(item);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		if (nflives.size() > 0)
		{
			if (loadType == 1 && nflives.size() > 0)
			{
				CollegesLiveFragment.getList(fragment).clear();
			}
			CollegesLiveFragment.getList(fragment).addAll(nflives);

			// This branch is chosen by the page counter, not by loadType. On page 1, or with no
			// adapter, a new adapter is set and onRefreshComplete(true) is sent even when the
			// request was a load-more. Example: a load-more on page 1 builds a new adapter.
			if (CollegesLiveFragment.getPage(fragment) != 1 && CollegesLiveFragment.getAdapter(fragment) != null)
			{
				CollegesLiveFragment.getAdapter(fragment).notifyDataSetChanged();
				CollegesLiveFragment.getListView(fragment).onMoreComplete(true);
			}
			else
			{
				CollegesLiveFragment.setAdapter(fragment, new NewFoundNetLiveAdapter(fragment.getActivity(), CollegesLiveFragment.getList(fragment), 0));

				CollegesLiveFragment.getListView(fragment).setAdapter(CollegesLiveFragment.getAdapter(fragment));
				CollegesLiveFragment.getListView(fragment).onRefreshComplete(true);

			}
			// Advanced only after rows were added, so an empty batch leaves the page unchanged for
			// the next request.
			CollegesLiveFragment.nextPage(fragment);
		}
		else
		{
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
}
