/*
 * Handles a Volley response for the topic list screen by parsing the JSON into topic rows, adding
 * them to the activity's shared topic list and closing the list view's pending refresh or
 * load-more state. The first page after a refresh builds a TopicAdapter around the shared list;
 * later pages only notify the existing adapter. The page counter moves on only when parsing gave a
 * list.
 */
package unnamed;

import static com.calnoto.weibo.TopicListActivity.getAdapter;
import static com.calnoto.weibo.TopicListActivity.getListView;
import static com.calnoto.weibo.TopicListActivity.getPage;
import static com.calnoto.weibo.TopicListActivity.getServiceKey;
import static com.calnoto.weibo.TopicListActivity.getTitleBar;
import static com.calnoto.weibo.TopicListActivity.getTopics;
import static com.calnoto.weibo.TopicListActivity.nextPage;
import static com.calnoto.weibo.TopicListActivity.setAdapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.TopicListActivity;
import com.calnoto.weibo.adapter.TopicAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicListPageResponseListener implements Listener {

	final TopicListActivity activity;

	public TopicListPageResponseListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object arg0, Request arg1) {
		
		JSONObject obj=(JSONObject) arg0;
		// The title bar is hidden on every response, including one that fails to parse.
		getTitleBar(activity).setVisibility(View.GONE);
		List<ArrayOfTMicroBlogTopic> dataInfo = null;

		// A JSONException leaves dataInfo null, which sends control to the failure branch below.
		try {
			dataInfo = ParserJson.parseTopic(obj.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (dataInfo == null) {
			// With nothing parsed, the list's pending state is closed without adding rows, and the
			// page number picks which completion call is made.
			if (getPage(activity) != 1) {
				getListView(activity).onRefreshComplete(true);
			} else {
				getListView(activity).onMoreComplete(true);
			}
	
		} else {
			nextPage(activity);
			getTopics(activity).addAll(dataInfo);
			// The adapter is null on first load and after TopicListRefreshListener clears it; the
			// completion flag is true only if the page held topics.
			if (getAdapter(activity) == null) {
				setAdapter(activity, new TopicAdapter(activity, getTopics(activity), getServiceKey(activity)));
				getListView(activity).setAdapter(getAdapter(activity));
				getListView(activity).onRefreshComplete(dataInfo != null
						&& !dataInfo.isEmpty());
			} else {
				getAdapter(activity).notifyDataSetChanged();
				getListView(activity).onMoreComplete(dataInfo != null
						&& !dataInfo.isEmpty());
			}
		}
	}
}
