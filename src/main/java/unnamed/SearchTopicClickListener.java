/*
 * Opens TopicActivity for a topic from NewSearchTopicTotalAdapter's list, passing the topic name
 * as "topicTitle".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.adapter.NewSearchTopicTotalAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;

public final class SearchTopicClickListener
  implements View.OnClickListener
{
  final NewSearchTopicTotalAdapter adapter;

  public SearchTopicClickListener(NewSearchTopicTotalAdapter paramNewSearchTopicTotalAdapter)
  {
    this.adapter = paramNewSearchTopicTotalAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The clicked view's tag must hold an Integer index into the adapter's topic list; the topic
    // is looked up when clicked, not when the listener is created.
    int i = ((Integer)paramView.getTag()).intValue();
    Intent localIntent = new Intent(NewSearchTopicTotalAdapter.getContext(this.adapter), TopicActivity.class);
    ArrayOfTMicroBlogTopic localArrayOfTMicroBlogTopic = (ArrayOfTMicroBlogTopic)NewSearchTopicTotalAdapter.getTopics(this.adapter).get(i);
    localIntent.putExtra("topicTitle", localArrayOfTMicroBlogTopic.getTopicName());
    NewSearchTopicTotalAdapter.getContext(this.adapter).startActivity(localIntent);
  }
}
