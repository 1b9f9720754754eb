/*
 * Opens WeiboListActivity for the profile user's own posts: like the favorite and topic entries it
 * stores a new Intent and Bundle on ProfileGridAdapter, fills service key 10181, the user ID and a
 * tag, starts the activity and dismisses the popup.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.WeiboListActivity;
import com.calnoto.weibo.adapter.ProfileGridAdapter;

public final class ProfileWeiboClickListener
  implements View.OnClickListener
{
  final ProfileGridAdapter adapter;

  public ProfileWeiboClickListener(ProfileGridAdapter paramProfileGridAdapter)
  {
    this.adapter = paramProfileGridAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    ProfileGridAdapter.setIntent(this.adapter, new Intent(ProfileGridAdapter.getContext(this.adapter), WeiboListActivity.class));
    ProfileGridAdapter.setBundle(this.adapter, new Bundle());
    ProfileGridAdapter.getBundle(this.adapter).putInt("service_key", 10181);
    ProfileGridAdapter.getBundle(this.adapter).putInt("userID", ProfileGridAdapter.getUser4(this.adapter).getUserId());
    Bundle localBundle = ProfileGridAdapter.getBundle(this.adapter);
    // The tag comes from the my_tweets string resource, so the title follows the device locale,
    // unlike the fixed string used by the favorite entry.
    String str = ProfileGridAdapter.getContext(this.adapter).getString(R.string.my_tweets);
    localBundle.putString("tag", str);
    ProfileGridAdapter.getIntent(this.adapter).putExtras(ProfileGridAdapter.getBundle(this.adapter));
    ProfileGridAdapter.getContext(this.adapter).startActivity(ProfileGridAdapter.getIntent(this.adapter));
    ProfileGridAdapter.dismissPopup(this.adapter);
  }
}
