/*
 * Parses a topic list reply and appends it to the explore fragment's topic grid. The list and the
 * ExploreTopicAdapter are each created on first use and reused after that; later replies only
 * notify the adapter. resetTopicLoading runs on every path, including a parse failure.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.ExploreFragment;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.ExploreTopicAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicListResponseListener implements Response.Listener {
	final ExploreFragment fragment;
	
	public TopicListResponseListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		JSONObject json = (JSONObject)response;
		List<ArrayOfTMicroBlogTopic> topic = null;
		try {
			topic = ParserJson.parseTopic(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if (topic != null) {
			// An error is read only from the first entry of a non-empty list; an empty list is
			// treated as a successful page with nothing to add.
			if (topic.isEmpty() == false && topic.get(0).getErrorInfo()!=null) {
				boolean dealed = topic.get(0).getErrorInfo().dealError(fragment);
				if (!dealed)
					fragment.addGetAccesstokenService(fragment.getString(R.string.get_topic_fialed));
				ExploreFragment.resetTopicLoading(fragment);
			// Returning here keeps the error path from reaching the second resetTopicLoading call
			// below.
			return;
			}				
		
			if (ExploreFragment.getTopicList(fragment) == null) {
				ExploreFragment.setTopicList(fragment, new ArrayList<ArrayOfTMicroBlogTopic>());
			}
			ExploreFragment.getTopicList(fragment).addAll(topic);				
			if (ExploreFragment.getTopicAdapter(fragment) == null) {
				ExploreFragment.setTopicAdapter(fragment, new ExploreTopicAdapter(null,fragment,ExploreFragment.getTopicList(fragment)));
				ExploreFragment.getTopicGrid(fragment).setAdapter(ExploreFragment.getTopicAdapter(fragment));
			}else {
				ExploreFragment.getTopicAdapter(fragment).notifyDataSetChanged();
			}
		}
		ExploreFragment.resetTopicLoading(fragment);
	}
}
