/*
 * Opens the blog composer from the topic menu with the current topic name attached, closing the
 * menu first.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.TopicActivity;

public final class TopicActivitySendClickListener
  implements View.OnClickListener
{
  final TopicActivity activity;

  public TopicActivitySendClickListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    TopicActivity.dismissMenu(this.activity);
    // The Intent is built on the activity's stored context rather than on the clicked view.
    Intent localIntent = new Intent(TopicActivity.getContext(this.activity), SendBlogActivity.class);
    // A null topic name becomes an empty string, so the extra is always present.
    String str = TopicActivity.getTopicName(this.activity) != null ? TopicActivity.getTopicName(this.activity) : "";
    localIntent.putExtra("topic_activities_name", str);
    ((Activity)TopicActivity.getContext(this.activity)).startActivityForResult(localIntent, 143);
  }
}
