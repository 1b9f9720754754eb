/*
 * Turns a topic list reply into list state for TopicListActivity. It reads and changes the
 * activity's page counter, topic list and adapter through static accessors. The service key picks
 * the behaviour for an empty result. It also decides, on every path, whether the footer is hidden.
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
import com.calnoto.weibo.R;
import com.calnoto.weibo.TopicListActivity;
import com.calnoto.weibo.adapter.TopicAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one topic list response. It parses the response, then either reports a server error or
 * appends the page and binds or refreshes the adapter.
 */
public final class TopicListActivityResponseListener implements Listener {
	
	final TopicListActivity activity;

	public TopicListActivityResponseListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object arg0, Request arg1) {
		
		
	       // The reply must be a JSONObject, and any other type fails this cast before the title
	       // bar is touched.
	       JSONObject obj=(JSONObject) arg0;
		     
	       // The title bar is hidden on every response, whatever the outcome.
	       getTitleBar(activity).setVisibility(View.GONE);
			List<ArrayOfTMicroBlogTopic> dataInfo = null;

			try {
				dataInfo = ParserJson.parseTopic(obj.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// A parse failure leaves dataInfo null. The list must still leave its loading state:
			// page 1 ends through onMoreComplete, any other page through onRefreshComplete.
			if (dataInfo == null) {
				if (getPage(activity) == 1) {
					getListView(activity).onMoreComplete(true);
				} else {
					getListView(activity).onRefreshComplete(true);
				}
				// Key 10160 leaves the footer as it is. Every other key hides it, here and on both
				// paths below.
				if (getServiceKey(activity) != 10160) {
					getListView(activity).footerVisible(false);
				}
			} else {
				// A server error arrives on the first element. The page counter is not advanced,
				// so the next request asks for the same page.
				if (!dataInfo.isEmpty()&&dataInfo.get(0).getErrorInfo() != null) {
					// dealError returning false means the error was not handled, so a token
					// refresh is queued with the topic-list failure message.
					if (!dataInfo.get(0).getErrorInfo().dealError(activity)) {
						activity.addGetAccesstokenService(activity.getString(R.string.token_failed_topics_list));
					}
					if (getPage(activity) == 1) {
						getListView(activity).onMoreComplete(true);
					} else {
						getListView(activity).onRefreshComplete(true);
					}
					if (getServiceKey(activity) != 10160) {
						getListView(activity).footerVisible(false);
					}
				} else {
					// The page advances before the empty check, so an empty page still moves the
					// counter.
					nextPage(activity);
					if (dataInfo.isEmpty()) {
						// Example: key 10042 with an empty page shows the no-topic toast and then
						// finishes. 10043 finishes without a toast. 10170 and 10171 only show the
						// toast and stay open.
						if (getServiceKey(activity) == 10042 || getServiceKey(activity) == 10170
								|| getServiceKey(activity) == 10171)
							activity.showToast(activity.getString(R.string.no_topic));
						// For these two keys an empty result closes the activity. 10042 also shows
						// the toast first.
						if (getServiceKey(activity) == 10042
								|| getServiceKey(activity) == 10043)
							activity.finish();
					}
					// finish does not return early, so the empty page is still appended and the
					// adapter bound below.
					getTopics(activity).addAll(dataInfo);
					// Only the first successful page creates and binds the adapter. Later pages
					// only call notifyDataSetChanged.
					if (getAdapter(activity) == null) {
						// The adapter gets the service key as its mode.
						// TopicAdapterItemClickListener reads that mode to choose between opening
						// a topic and returning one.
						setAdapter(activity, new TopicAdapter(activity,
								getTopics(activity), getServiceKey(activity)));
						getListView(activity).setAdapter(getAdapter(activity));
						// dataInfo is never null here, so the flag is true only when this page had
						// items.
						getListView(activity).onRefreshComplete(dataInfo != null
								&& !dataInfo.isEmpty());
					} else {
						getAdapter(activity).notifyDataSetChanged();
						getListView(activity).onMoreComplete(dataInfo != null
								&& !dataInfo.isEmpty());
					}
					if (getServiceKey(activity) != 10160) {
						getListView(activity).footerVisible(false);
					}
				}
			}
	}

}
