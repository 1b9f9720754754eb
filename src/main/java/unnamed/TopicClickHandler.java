/*
 * Click callback for a recommended topic. It adds the topic name to the activity's saved name
 * string if the name is not already there, then returns the name to the caller under "topicTitle"
 * with result code 1111 and finishes.
 */
package unnamed;

import android.content.Intent;

import com.calnoto.weibo.ReleaseTipChoiceActivity;
import com.calnoto.weibo.adapter.ExploreTopicAdapter.TopicClickInterface;

final class TopicClickHandler implements TopicClickInterface
{
	final ReleaseTipChoiceTopicListener	topicListener;

	TopicClickHandler(ReleaseTipChoiceTopicListener topicListener)
	{
		this.topicListener = topicListener;
	}

	@Override
	public final void onclick(String tname)
	{
		// The test is a substring check on one string of names, each ending in "|". When that
		// string is null, nothing is saved, but the name is still returned.
		if(ReleaseTipChoiceActivity.getTopicNames(this.topicListener.activity) != null && !ReleaseTipChoiceActivity.getTopicNames(this.topicListener.activity).contains(tname))
		{
			ReleaseTipChoiceActivity.appendTopicName(this.topicListener.activity, tname + "|");
			// commit writes synchronously, so the saved names are stored before finish runs.
			this.topicListener.activity.preferences.edit().putString("topic_name", ReleaseTipChoiceActivity.getTopicNames(this.topicListener.activity)).commit();
		}
		Intent intent = new Intent();
		intent.putExtra("topicTitle", "" + tname);
		this.topicListener.activity.setResult(1111, intent);
		this.topicListener.activity.finish();
	}
}
