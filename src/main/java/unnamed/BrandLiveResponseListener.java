/*
 * Turns a brand live-list JSON response into NewFoundNetLive items and merges them into the
 * fragment's shared item list. A refresh (loadType 1) clears the list, installs a new adapter and
 * ends the refresh. A load-more appends and notifies the existing adapter. A non-empty batch
 * advances the page, and an empty one only ends the loading indicator.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.fragments.BrandLiveFragment;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BrandLiveResponseListener implements Listener
{
	final BrandLiveFragment fragment;
	final int loadType;
	
	public BrandLiveResponseListener(BrandLiveFragment fragment, int loadType) {
		super();
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	public final void onResponse(Object response, Request info)
	{
		JSONObject json = (JSONObject) response;
		LogUtil.d(String.format("getNetLiveList_json:%s", json));
		List<NewFoundNetLive> nflives = new ArrayList<NewFoundNetLive>();
		try
		{
			// Every key is read with getString, which throws when the key is absent, and the catch
			// then keeps only the items parsed before the bad entry. Example: if the third of five
			// entries lacks "status", two items are kept. A missing "lives" array yields none.
			JSONArray lives = json.getJSONArray("lives");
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
			if (loadType == 1 && nflives.size()>0)
			{
				BrandLiveFragment.getItems(fragment).clear();
			}
			BrandLiveFragment.getItems(fragment).addAll(nflives);

			// A load-more that finds no adapter falls into the else branch and builds one, just as
			// a refresh does.
			if (loadType != 1 && BrandLiveFragment.getAdapter(fragment) != null)
			{
				BrandLiveFragment.getAdapter(fragment).notifyDataSetChanged();
				BrandLiveFragment.getListView(fragment).onMoreComplete(true);
			}
			else
			{
				BrandLiveFragment.setAdapter(fragment, new NewFoundNetLiveAdapter(fragment.getActivity(), BrandLiveFragment.getItems(fragment), 0));

				BrandLiveFragment.getListView(fragment).setAdapter(BrandLiveFragment.getAdapter(fragment));
				BrandLiveFragment.getListView(fragment).onRefreshComplete(true);
			}
			// Advanced only after rows were added, so an empty or failed load asks for the same
			// page next time.
			BrandLiveFragment.nextPage(fragment);
		}
		else
		{
			if (loadType == 1)
			{
				BrandLiveFragment.getListView(fragment).onRefreshComplete(true);
			}
			else
			{
				BrandLiveFragment.getListView(fragment).onMoreComplete(false);
			}
		}
	}
}
