/*
 * Popup entry of ProfileGridAdapter that opens WeiboListActivity for the profile user's favorites:
 * it stores a fresh Intent and Bundle on the adapter, fills the bundle with service key 10032, the
 * user ID and a fixed tag title, starts the activity and closes the popup.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.WeiboListActivity;
import com.calnoto.weibo.adapter.ProfileGridAdapter;

public final class ProfileFavoriteClickListener
  implements View.OnClickListener
{
  final ProfileGridAdapter adapter;

  public ProfileFavoriteClickListener(ProfileGridAdapter paramProfileGridAdapter)
  {
    this.adapter = paramProfileGridAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Intent and bundle live on the adapter, so each click replaces the ones left by any other
    // profile entry.
    ProfileGridAdapter.setIntent(this.adapter, new Intent(ProfileGridAdapter.getContext(this.adapter), WeiboListActivity.class));
    ProfileGridAdapter.setBundle(this.adapter, new Bundle());
    ProfileGridAdapter.getBundle(this.adapter).putInt("service_key", 10032);
    ProfileGridAdapter.getBundle(this.adapter).putInt("userID", ProfileGridAdapter.getUser4(this.adapter).getUserId());
    ProfileGridAdapter.getBundle(this.adapter).putString("tag", "收藏微博");
    ProfileGridAdapter.getIntent(this.adapter).putExtras(ProfileGridAdapter.getBundle(this.adapter));
    ProfileGridAdapter.getContext(this.adapter).startActivity(ProfileGridAdapter.getIntent(this.adapter));
    ProfileGridAdapter.dismissPopup(this.adapter);
  }
}
