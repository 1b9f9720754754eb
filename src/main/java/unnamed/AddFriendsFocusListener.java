/*
 * Focus listener for the add-friends screen that, on every focus change, gained or lost alike,
 * sets the soft-input mode of the activity's search dialog to 5.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.AddFriendsActivity;

public final class AddFriendsFocusListener
  implements View.OnFocusChangeListener
{
  final AddFriendsActivity activity;

  public AddFriendsFocusListener(AddFriendsActivity paramAddFriendsActivity)
  {
    this.activity = paramAddFriendsActivity;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    AddFriendsActivity.getSearchDialog(this.activity).getWindow().setSoftInputMode(5);
  }
}
