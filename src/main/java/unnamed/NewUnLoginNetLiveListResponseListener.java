/*
 * Fills the live list on the not-logged-in screen from a JSON reply. The activity's item list is
 * emptied in place and refilled with one NewFoundNetLive per entry of the "lives" array. It is
 * then shown through a NewFoundNetLiveAdapter bound to that same list, so the list object is
 * shared between activity and adapter.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//直播列表请求结果处理
public final class NewUnLoginNetLiveListResponseListener implements Response.Listener<Object> {
	public NewUnLoginNetLiveListResponseListener(NewUnLoginActivity activity) {
		this.activity = activity;
	}

	final NewUnLoginActivity activity;

	@Override
	public final void onResponse(Object response, Request request) {
		// The response must be a JSONObject; any other type throws ClassCastException here.
		JSONObject json = (JSONObject) response;
		LogUtil.d(String.format("getNetLiveList_json:%s", json));
		// size() is never negative, so this condition always holds and the clear always runs.
		if (NewUnLoginActivity.getItemList(activity).size() >= 0) {
			// Old items are always cleared before parsing, so a failed parse leaves only the
			// entries read before the error.
			NewUnLoginActivity.getItemList(activity).clear();
		}
		try {
			// A reply without a "lives" array throws here. The list stays empty, and the adapter
			// step below shows no items.
			JSONArray lives = json.getJSONArray("lives");
			// Every key is read with getString, so one missing field stops the loop at that entry;
			// earlier entries stay in the list.
			for (int i = 0; i < lives.length(); i++) {
				NewFoundNetLive netlive = new NewFoundNetLive();
				// The cast assumes every entry is an object. A non-object entry throws
				// ClassCastException, which the JSONException catch does not handle.
				JSONObject live = (JSONObject) lives.get(i);
				String title = live.getString("title");
				String subTitle = live.getString("sub_title");
				String smallImg = live.getString("smallimg");
				String topicName = live.getString("topic_name");
				String url = live.getString("url");
				String id = live.getString("nlid_code");
				String status = live.getString("status");
				String startTime = live.getString("starttime");

				// Keys and setters differ in name: smallimg goes to imgurl, url to liveurl and
				// nlid_code to lid.
				netlive.setTitle(title);
				netlive.setImgurl(smallImg);
				netlive.setLiveurl(url);
				netlive.setSubTitle(subTitle);
				netlive.setTopicName(topicName);
				netlive.setLid(id);
				netlive.setStatus(status);
				netlive.setStartTime(startTime);
				NewUnLoginActivity.getItemList(activity).add(netlive);
			}

		} catch (JSONException e) {
			// The failure is only printed. The adapter step still runs, so any entries parsed so
			// far are displayed.
			e.printStackTrace();
		}

		// The adapter is created and bound once. Later responses only notify it, since the item
		// list is refilled in place rather than replaced.
		if (NewUnLoginActivity.getNetLiveAdapter(activity) == null) {
			NewUnLoginActivity.setNetLiveAdapter(activity, new NewFoundNetLiveAdapter(activity, 
					NewUnLoginActivity.getItemList(activity), 0));
			NewUnLoginActivity.getListView(activity).setAdapter(NewUnLoginActivity.getNetLiveAdapter(activity));
		} else {
			NewUnLoginActivity.getNetLiveAdapter(activity).notifyDataSetChanged();
		}
	}
}
