/*
 * Volley success callback that parses the JSON response into topics and fills the activity's
 * recommended-topic grid. If the first parsed entry carries error info, that entry's dealError
 * runs, and a false return queues a token request with a failure message. Otherwise the activity's
 * topic list is created if missing, refilled in place and shown through an ExploreTopicAdapter. A
 * TopicClickHandler is attached to the adapter so that tapping a topic sends it back to the
 * caller.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.ReleaseTipChoiceActivity;
import com.calnoto.weibo.adapter.ExploreTopicAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReleaseTipChoiceTopicListener implements Listener
{
	final ReleaseTipChoiceActivity	activity;

	public ReleaseTipChoiceTopicListener(ReleaseTipChoiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request)
	{
		JSONObject tempObject = (JSONObject) response;
		List tempTopics = null;
		try
		{
			// A parse failure is only printed; tempTopics stays null and the method does nothing
			// more.
			tempTopics = ParserJson.parseTopic(tempObject.toString());
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		if(tempTopics != null)
		{
			if(!tempTopics.isEmpty() && ((ArrayOfTMicroBlogTopic) tempTopics.get(0)).getErrorInfo() != null)
			{
				if(!((ArrayOfTMicroBlogTopic) tempTopics.get(0)).getErrorInfo().dealError(this.activity))
				{
					this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_explore_hot_topic_list));
				}
			}
			else
			{
				if(ReleaseTipChoiceActivity.getRecommendTopics(this.activity) == null)
				{
					ReleaseTipChoiceActivity.setRecommendTopics(this.activity, new ArrayList());
				}
				// The activity's list is refilled in place, so an adapter already built over the whole
				// list sees the new topics after notifyDataSetChanged; one built over a sub-list is rebuilt.
				boolean wasLimited = ReleaseTipChoiceActivity.getRecommendTopics(this.activity).size() > 6;
				if(ReleaseTipChoiceActivity.getRecommendTopics(this.activity).size() > 0)
				{
					ReleaseTipChoiceActivity.getRecommendTopics(this.activity).clear();
				}
				ReleaseTipChoiceActivity.getRecommendTopics(this.activity).addAll(tempTopics);
				// A new adapter is built when none exists yet, or when the list held more than six
				// items before or after the refill, because a subList view is undefined once its
				// backing list is cleared and refilled. For example, with 10 old topics and 4 new
				// ones, wasLimited is true, so a new adapter over the whole 4-item list replaces
				// the one over the old sub-list. With 3 old and 5 new, neither test holds and
				// notifyDataSetChanged is enough. An empty result also gets here and leaves the
				// grid empty.
				if(ReleaseTipChoiceActivity.getRecommendAdapter(this.activity) == null || wasLimited
						|| ReleaseTipChoiceActivity.getRecommendTopics(this.activity).size() > 6)
				{
					// at most the first six topics are shown
					ReleaseTipChoiceActivity.setRecommendAdapter(this.activity, new ExploreTopicAdapter(this.activity, this.activity,
							(ReleaseTipChoiceActivity.getRecommendTopics(this.activity).size() > 6) ? ReleaseTipChoiceActivity.getRecommendTopics(this.activity).subList(0, 6)
									: ReleaseTipChoiceActivity.getRecommendTopics(this.activity)));
					ReleaseTipChoiceActivity.getRecommendGrid(this.activity).setAdapter(ReleaseTipChoiceActivity.getRecommendAdapter(this.activity));
					// The click handler is attached again to each newly built adapter, since a
					// replaced adapter drops the one set before.
					ReleaseTipChoiceActivity.getRecommendAdapter(this.activity).setTopicClickInterface(new TopicClickHandler(this), 1);
				}
				else
				{
					ReleaseTipChoiceActivity.getRecommendAdapter(this.activity).notifyDataSetChanged();
				}
			}
		}
	}
}
