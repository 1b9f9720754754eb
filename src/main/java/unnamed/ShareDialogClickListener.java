/*
 * Button handler for a DialogHint shown for a RecentContactsAdapter contact: button 0 closes the
 * dialog, shows the adapter's progress dialog and calls requestUnfollow with the contact and the
 * row's icon and text views; button 1 only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.RecentContactsAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.DialogHint;

public final class ShareDialogClickListener
  implements DialogInterface.OnClickListener
{
  final RecentContactsAdapter adapter;
  final DialogHint dialog;
  final ArrayOfVUser user;
  final ImageView imageView;
  final TextView textView;

  public ShareDialogClickListener(RecentContactsAdapter paramRecentContactsAdapter, DialogHint paramDialogHint, ArrayOfVUser paramArrayOfVUser, ImageView paramImageView, TextView paramTextView)
  {
    this.adapter = paramRecentContactsAdapter;
    this.dialog = paramDialogHint;
    this.user = paramArrayOfVUser;
    this.imageView = paramImageView;
    this.textView = paramTextView;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Any other button index returns without dismissing the dialog.
    switch (paramInt)
    {
    default:
      return;
    case 0:
      this.dialog.dismiss();
      RecentContactsAdapter.getProgressDialog(this.adapter).show();
      RecentContactsAdapter localRecentContactsAdapter = this.adapter;
      ArrayOfVUser localArrayOfVUser = this.user;
      ImageView localImageView = this.imageView;
      TextView localTextView = this.textView;
      RecentContactsAdapter.requestUnfollow(localRecentContactsAdapter, localArrayOfVUser, localImageView, localTextView);
      return;
    // Case 1 has no statements, so it leaves the switch and reaches the dismiss below.
    case 1:
    }
    this.dialog.dismiss();
  }
}
