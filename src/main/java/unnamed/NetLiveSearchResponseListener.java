/*
 * Turns a live search reply into NewFoundNetLive items and shows them in one of two views. Each
 * reply fills a fresh net-live buffer, which is then appended to the activity's shared topic list.
 * listType picks the grid with SearchNetLiveAdapter or the list with NewFoundNetLiveAdapter. A
 * refresh value of 1 clears earlier results first. After a non-empty reply the user page counter
 * is advanced, so the next load-more asks for the following page.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.adapter.SearchNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//直播搜索结果处理
public final class NetLiveSearchResponseListener implements Response.Listener<Object> {
	/**
	 * 1 selects the user grid and SearchNetLiveAdapter. Any other value selects the list view and
	 * NewFoundNetLiveAdapter. Only 2 hides the list when a refresh returns nothing.
	 */
	final int listType;
	/**
	 * 1 marks a refresh that replaces the topic list. Any other value appends this reply's items
	 * to it.
	 */
	final int refresh;

	public NetLiveSearchResponseListener(NewSearchActivity activity, int listType, int refresh) {
		this.activity = activity;
		this.listType = listType;
		this.refresh = refresh;
	}

	final NewSearchActivity activity;

	@Override
	public final void onResponse(Object response, Request request) {
		JSONObject json = (JSONObject)response;
		// A new buffer is made for each reply, so items from an earlier page never count in the
		// size checks below.
		NewSearchActivity.setNetLiveData(activity, new ArrayList<NewFoundNetLive>());
		LogUtil.d(String.format("Search_addNetWorkServicejson:%s", json));
		try {
			// A missing key makes getString throw and stops the loop. Items added before that
			// point stay in the buffer and are still shown.
			JSONArray lives = json.getJSONArray("lives");
			for (int i = 0; i < lives.length(); i++) {
				NewFoundNetLive netlive = new NewFoundNetLive();
				JSONObject live = (JSONObject) lives.get(i);
				String title = live.getString("title");
				String subTitle = live.getString("sub_title");
				String smallImg = live.getString("smallimg");
				String topicName = live.getString("topic_name");
				String url = live.getString("url");
				String id = live.getString("nlid_code");
				String status = live.getString("status");
				String startTime = live.getString("starttime");
				String des = live.getString("des");

				netlive.setTitle(title);
				netlive.setImgurl(smallImg);
				netlive.setLiveurl(url);
				netlive.setSubTitle(subTitle);
				netlive.setTopicName(topicName);
				netlive.setLid(id);
				netlive.setStatus(status);
				netlive.setStartTime(startTime);
				netlive.setDes(des);

				NewSearchActivity.getNetLiveData(activity).add(netlive);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// On an empty refresh with listType 2, the list is hidden and the loading view is passed
		// to onRefreshComplete.
		if (listType == 2 && NewSearchActivity.getNetLiveData(activity).size() == 0 && refresh == 1) {
			NewSearchActivity.getUserListView(activity).setVisibility(View.INVISIBLE);
			NewSearchActivity.getUserListView(activity).onRefreshComplete(false, NewSearchActivity.getLoadingView(activity));
		}
		else if (NewSearchActivity.getNetLiveData(activity) != null
				&& NewSearchActivity.getNetLiveData(activity).size() > 0) {
			if (refresh == 1 && NewSearchActivity.getNetLiveData(activity) != null
					&& NewSearchActivity.getNetLiveData(activity).size() > 0) {
				// On a refresh, earlier results are dropped so that the adapters see only this
				// reply's items.
				NewSearchActivity.getTopicList(activity).clear();
			}
			NewSearchActivity.getTopicList(activity).addAll(NewSearchActivity.getNetLiveData(activity));
			if (listType == 1) {
				// Load-more with an existing adapter only notifies it and closes the footer. A
				// refresh, or a missing adapter, builds a new SearchNetLiveAdapter on the topic
				// list and sets it on the grid.
				if (refresh != 1 && NewSearchActivity.getSearchLiveAdapter(activity) != null) {
					NewSearchActivity.getSearchLiveAdapter(activity).notifyDataSetChanged();
					NewSearchActivity.getUserListView(activity).onMoreComplete(true);
				} else {
					NewSearchActivity.setSearchLiveAdapter(activity, new SearchNetLiveAdapter(activity, NewSearchActivity.getTopicList(activity), 0));
					NewSearchActivity.getUserGrid(activity).setAdapter(NewSearchActivity.getSearchLiveAdapter(activity));
					NewSearchActivity.getUserListView(activity).onRefreshComplete(true);
				}
			} else {
				// Here the choice rests on the user page rather than on refresh. Page 1, or no
				// adapter yet, builds and sets a new adapter. Any later page notifies the existing
				// one.
				if (NewSearchActivity.getUserPage(activity) != 1 && NewSearchActivity.getFoundLiveAdapter(activity) != null) {
					NewSearchActivity.getFoundLiveAdapter(activity).notifyDataSetChanged();
					NewSearchActivity.getUserListView(activity).onMoreComplete(true);
				} else {
					NewSearchActivity.setFoundLiveAdapter(activity, new NewFoundNetLiveAdapter(activity, NewSearchActivity.getTopicList(activity), 0));
					NewSearchActivity.getUserListView(activity).setAdapter(NewSearchActivity.getFoundLiveAdapter(activity));
					NewSearchActivity.getUserListView(activity).onRefreshComplete(true);
				}
			}
			
			// The counter is advanced only after a non-empty reply, so an empty or failed page
			// leaves it unchanged and the next load-more asks for the same page again.
			NewSearchActivity.nextUserPage(activity);
		} else {
			// Reached on an empty reply whose listType is not 2 or whose refresh is not 1. Page 1
			// closes the refresh header; later pages end load-more with false.
			if (NewSearchActivity.getUserPage(activity) == 1) {
				NewSearchActivity.getUserListView(activity).onRefreshComplete(true);
			} else {
				NewSearchActivity.getUserListView(activity).onMoreComplete(false);
			}
		}
	}
}
