/*
 * Opens OtherProfileActivity for the user carried by a SystemMessage when the view this listener
 * is set on is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.NotificationAdapter;
import com.calnoto.weibo.bean.SystemMessage;

public final class NotificationAvatarClickListener
  implements View.OnClickListener
{
  final NotificationAdapter adapter;
  final SystemMessage message;

  public NotificationAvatarClickListener(NotificationAdapter paramNotificationAdapter, SystemMessage paramSystemMessage)
  {
    this.adapter = paramNotificationAdapter;
    this.message = paramSystemMessage;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(NotificationAdapter.getContext(this.adapter), OtherProfileActivity.class);
    // The user object from the message is passed under the "user" key, and the adapter's context
    // both builds and starts the intent.
    localIntent.putExtra("user", this.message.getUser());
    NotificationAdapter.getContext(this.adapter).startActivity(localIntent);
  }
}
