/*
 * Handles the topic menu's video-shoot tap. After the menu closes, devices whose
 * MiscUtils.getCPUInfo() value exceeds 6 open MediaVideoActivity with fromWhere set to 1 and the
 * current topic name. Other devices get a no-permission toast.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.utils.MiscUtils;

public final class TopicVideoClickListener
  implements View.OnClickListener
{
  final TopicActivity activity;

  public TopicVideoClickListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    TopicActivity.dismissMenu(this.activity);
    // The comparison is strict, so a value of exactly 6 gets the toast.
    if (MiscUtils.getCPUInfo() > 6)
    {
      Intent localIntent = new Intent(TopicActivity.getContext(this.activity), MediaVideoActivity.class);
      localIntent.putExtra("fromWhere", 1);
      // A null topic name is sent as an empty string, so the extra is always present.
      String str = TopicActivity.getTopicName(this.activity) != null ? TopicActivity.getTopicName(this.activity) : "";
      localIntent.putExtra("topic_name", str);
      TopicActivity.getContext(this.activity).startActivity(localIntent);
      return;
    }
    Toast.makeText(TopicActivity.getContext(this.activity), R.string.no_permission_nine_shoot, Toast.LENGTH_SHORT).show();
  }
}
