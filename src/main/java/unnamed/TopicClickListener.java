/*
 * On tap of a topic, calls closeSoft on the adapter's activity when there is one. It then acts
 * only if the topic name is non-null and not blank after trimming. When the adapter's selected
 * position is 1, the name goes to the adapter's topic click callback. Otherwise TopicActivity is
 * opened with the name as the "topicTitle" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.adapter.ExploreTopicAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;

public final class TopicClickListener implements View.OnClickListener {
    final ExploreTopicAdapter adapter;
    final ArrayOfTMicroBlogTopic topic;

    public TopicClickListener(final ExploreTopicAdapter adapter, final ArrayOfTMicroBlogTopic pTopic) {
        this.adapter = adapter;
        this.topic = pTopic;
    }

    @Override
    public void onClick(final View pV) {
        if (ExploreTopicAdapter.getActivity(adapter) != null) {
            ExploreTopicAdapter.getActivity(adapter).closeSoft();
        }
        // A null name, or one such as "  " that trims to an empty string, skips both actions.
        if (topic.getTopicName() != null && !"".equals(topic.getTopicName().trim())) {
            if (ExploreTopicAdapter.getSelectedPosition(adapter) == 1) {
                ExploreTopicAdapter.getTopicClickInterface(adapter).onclick(topic.getTopicName());
            } else {
                final Intent intent = new Intent(ExploreTopicAdapter.getContext(adapter), TopicActivity.class);
                intent.putExtra("topicTitle", topic.getTopicName());
                ExploreTopicAdapter.getContext(adapter).startActivity(intent);
            }
        }
    }
}
