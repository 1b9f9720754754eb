/*
 * Handles a tap on one row of the topic list, picking its action from the adapter's mode. The
 * topic name is read from the adapter's topic list at the stored position. It is then sent either
 * to a new topic screen or back to the caller as a result. The mode is the service key
 * TopicListActivityResponseListener gives the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.adapter.TopicAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;

public final class TopicAdapterItemClickListener implements View.OnClickListener {

			final TopicAdapter adapter;
			final int initialPosition;
			/**
			 * position starts equal to initialPosition, and nothing in this class changes it. It
			 * is the index used for both lookups.
			 */
			int position;
			
			public TopicAdapterItemClickListener(TopicAdapter adapter, int position) {
				this.adapter = adapter;
				this.initialPosition = position;
				this.position = position;
			}

			@Override
			public final void onClick(View v) {
				// Modes 10041, 10170 and 10171 open the topic screen. Modes 10042 and 10043 hand
				// the topic name back to the caller and close. Any other mode ignores the click.
				if (TopicAdapter.getMode(adapter) == 10041
						|| TopicAdapter.getMode(adapter) == 10170
						|| TopicAdapter.getMode(adapter) == 10171) {
					Intent topicBlog = new Intent(TopicAdapter.getContext(adapter),
							TopicActivity.class);
					// position must still be a valid index into the adapter's topics when the row
					// is tapped.
					topicBlog.putExtra(
							"topicTitle", ((ArrayOfTMicroBlogTopic) TopicAdapter.getTopics(adapter).get(position))
									.getTopicName()); //$NON-NLS-1$
					TopicAdapter.getContext(adapter).startActivity(
							topicBlog);
				} else if (TopicAdapter.getMode(adapter) == 10042
						|| TopicAdapter.getMode(adapter) == 10043) {
					// Result code 10 carries topicTitle back. The context must be an Activity for
					// the casts below.
					Intent topic = new Intent(TopicAdapter.getContext(adapter),
							SendBlogActivity.class);
					// This intent names SendBlogActivity but is never started. It only carries
					// topicTitle back through setResult.
					topic.putExtra("topicTitle", ((ArrayOfTMicroBlogTopic) TopicAdapter
							.getTopics(adapter).get(position)).getTopicName());
					((Activity) TopicAdapter.getContext(adapter))
							.setResult(
									10,
									topic);
					((Activity) TopicAdapter.getContext(adapter)).finish();
				}
			}

		}
