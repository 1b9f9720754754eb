/*
 * Opens TopicListActivity for the profile user: a fresh Intent and Bundle are stored on
 * ProfileGridAdapter, the bundle gets the user ID and service key 10170 but no tag, then the
 * activity starts and the adapter's popup is dismissed.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.TopicListActivity;
import com.calnoto.weibo.adapter.ProfileGridAdapter;

public final class ProfileTopicClickListener
  implements View.OnClickListener
{
  final ProfileGridAdapter adapter;

  public ProfileTopicClickListener(ProfileGridAdapter paramProfileGridAdapter)
  {
    this.adapter = paramProfileGridAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    ProfileGridAdapter.setIntent(this.adapter, new Intent(ProfileGridAdapter.getContext(this.adapter), TopicListActivity.class));
    ProfileGridAdapter.setBundle(this.adapter, new Bundle());
    ProfileGridAdapter.getBundle(this.adapter).putInt("userID", ProfileGridAdapter.getUser4(this.adapter).getUserId());
    ProfileGridAdapter.getBundle(this.adapter).putInt("service_key", 10170);
    ProfileGridAdapter.getIntent(this.adapter).putExtras(ProfileGridAdapter.getBundle(this.adapter));
    ProfileGridAdapter.getContext(this.adapter).startActivity(ProfileGridAdapter.getIntent(this.adapter));
    // The stored intent and bundle remain on the adapter until another entry replaces them.
    ProfileGridAdapter.dismissPopup(this.adapter);
  }
}
