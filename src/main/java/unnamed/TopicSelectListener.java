/*
 * When a topic is clicked in the explore-topic adapter, returns its title under "topicTitle" with
 * result code 2222 and closes the chooser.
 */
package unnamed;

import android.content.Intent;

import com.calnoto.weibo.ReleaseTipChoiceActivity;
import com.calnoto.weibo.adapter.ExploreTopicAdapter;

public final class TopicSelectListener
  implements ExploreTopicAdapter.TopicClickInterface
{
  final ReleaseTipChoiceActivity activity;

  public TopicSelectListener(ReleaseTipChoiceActivity paramReleaseTipChoiceActivity)
  {
    this.activity = paramReleaseTipChoiceActivity;
  }

  public final void onclick(String paramString)
  {
    Intent localIntent = new Intent();
    // Appending "" turns a null title into the string "null" instead of putting a null extra.
    localIntent.putExtra("topicTitle", paramString + "");
    this.activity.setResult(2222, localIntent);
    this.activity.finish();
  }
}
