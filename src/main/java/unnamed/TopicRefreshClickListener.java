/*
 * Closes the TopicActivity menu when the view is tapped, and then opens the activity's video
 * chooser.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.TopicActivity;

public final class TopicRefreshClickListener
  implements View.OnClickListener
{
  final TopicActivity activity;

  public TopicRefreshClickListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    TopicActivity.dismissMenu(this.activity);
    TopicActivity.showVideoChooser(this.activity);
  }
}
