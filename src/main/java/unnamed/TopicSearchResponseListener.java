/*
 * Consumes a topic search response by parsing it into the activity's topics field, merging it into
 * the accumulated search results and updating the list view. A page 1 response replaces earlier
 * results and later pages append to them. The page counter moves on only after a non-empty page,
 * and an empty or unparseable response only closes the list's pending state.
 */
package unnamed;

import static com.calnoto.weibo.TopicSearchListActivity.getAdapter;
import static com.calnoto.weibo.TopicSearchListActivity.getListView;
import static com.calnoto.weibo.TopicSearchListActivity.getPage;
import static com.calnoto.weibo.TopicSearchListActivity.getSearchResults;
import static com.calnoto.weibo.TopicSearchListActivity.getTopics;
import static com.calnoto.weibo.TopicSearchListActivity.nextPage;
import static com.calnoto.weibo.TopicSearchListActivity.setAdapter;
import static com.calnoto.weibo.TopicSearchListActivity.setTopics;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.TopicSearchListActivity;
import com.calnoto.weibo.adapter.NewSearchTopicTotalAdapter;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class TopicSearchResponseListener implements Listener {

	final TopicSearchListActivity activity;

	public TopicSearchResponseListener(TopicSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object arg0, Request arg1) {
		
		LogUtil.i("TopicSearchListActivity_getTopicService_arg0 : " + arg0);
		try {
			// On a JSONException setTopics is never reached, so the topics field keeps whatever
			// the previous response left in it.
			setTopics(activity,ParserJson.parseTopic(arg0.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (getTopics(activity)!=null && getTopics(activity).size() > 0) {
			if (getPage(activity) == 1) {
				getListView(activity).onRefreshComplete(true);
				// Results are cleared before the addAll below, so a refresh does not show old rows
				// next to new ones.
				getSearchResults(activity).clear();
			} else {
				getListView(activity).onMoreComplete(true);
			}
			getSearchResults(activity).addAll(getTopics(activity));
			// The adapter is built once around the shared results list; later responses hand it
			// that list again through changeData.
			if (getAdapter(activity) == null) {
				setAdapter(activity,new NewSearchTopicTotalAdapter(getSearchResults(activity),
						activity));
				getListView(activity).setAdapter(getAdapter(activity));
				LogUtil.i("TopicSearchListActivity_nsttAdapter==null : ");
			} else {
				getAdapter(activity).changeData(getSearchResults(activity));
				LogUtil.i("TopicSearchListActivity_nsttAdapter ！=null : ");
			}

			// Because the counter only moves here, an empty page leaves it unchanged and the next
			// load-more asks for the same page.
			nextPage(activity);
		} else {
			
			if (getPage(activity) == 1) {
				getListView(activity).onRefreshComplete(true);
			} else {
				// An empty later page is reported to the load-more footer as false.
				getListView(activity).onMoreComplete(false);
			}
		
		}
	}
}
