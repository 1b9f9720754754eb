/*
 * Opens OtherProfileActivity with the contact's user ID and name when the contact is related; taps
 * on other contacts do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.RecentContactsAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;

public final class RecentContactsProfileClickListener
  implements View.OnClickListener
{
  final RecentContactsAdapter adapter;
  final ArrayOfVUser user;

  public RecentContactsProfileClickListener(RecentContactsAdapter paramRecentContactsAdapter, ArrayOfVUser paramArrayOfVUser)
  {
    this.adapter = paramRecentContactsAdapter;
    this.user = paramArrayOfVUser;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.user.isRelated())
    {
      // The ID and name are copied as separate extras rather than passing the contact object.
      Intent localIntent = new Intent(RecentContactsAdapter.getHostContext(this.adapter), OtherProfileActivity.class);
      int i = this.user.getUserID();
      localIntent.putExtra("userID", i);
      String str = this.user.getUserName();
      localIntent.putExtra("userName", str);
      RecentContactsAdapter.getHostContext(this.adapter).startActivity(localIntent);
    }
  }
}
