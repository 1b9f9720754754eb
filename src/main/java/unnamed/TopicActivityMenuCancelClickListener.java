/*
 * Holds the topic activity and forwards each click to TopicActivity.dismissMenu. The clicked view
 * is not used.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.TopicActivity;

public final class TopicActivityMenuCancelClickListener
  implements View.OnClickListener
{
  final TopicActivity activity;

  public TopicActivityMenuCancelClickListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  /**
   * Only closes the menu.
   */
  @Override
  public final void onClick(View paramView)
  {
    TopicActivity.dismissMenu(this.activity);
  }
}
