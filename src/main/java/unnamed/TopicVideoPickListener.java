/*
 * Handles a choice in a dialog for TopicActivity. Item 0 starts a system picker for any video type
 * with request code 4, so the result returns to the activity's onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.TopicActivity;

public final class TopicVideoPickListener
  implements DialogInterface.OnClickListener
{
  final TopicActivity activity;

  public TopicVideoPickListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    // Every index other than 0 returns without action.
    default:
      return;
    case 0:
    }
    Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
    localIntent.setType("video/*");
    ((Activity)TopicActivity.getContext(this.activity)).startActivityForResult(localIntent, 4);
  }
}
