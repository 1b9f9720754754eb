/*
 * Opens TopicActivity for the topic whose list index is stored in the clicked view's tag, doing
 * the same as SearchTopicClickListener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.adapter.NewSearchTopicTotalAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;

public final class SearchTopicItemClickListener
  implements View.OnClickListener
{
  final NewSearchTopicTotalAdapter adapter;

  public SearchTopicItemClickListener(NewSearchTopicTotalAdapter paramNewSearchTopicTotalAdapter)
  {
    this.adapter = paramNewSearchTopicTotalAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The index is read from the tag on each click, so the tag must be an Integer within the
    // current size of the adapter's topic list; the topic name travels as "topicTitle".
    int i = ((Integer)paramView.getTag()).intValue();
    Intent localIntent = new Intent(NewSearchTopicTotalAdapter.getContext(this.adapter), TopicActivity.class);
    ArrayOfTMicroBlogTopic localArrayOfTMicroBlogTopic = (ArrayOfTMicroBlogTopic)NewSearchTopicTotalAdapter.getTopics(this.adapter).get(i);
    localIntent.putExtra("topicTitle", localArrayOfTMicroBlogTopic.getTopicName());
    NewSearchTopicTotalAdapter.getContext(this.adapter).startActivity(localIntent);
  }
}
