/*
 * Click handler for a ProfileGridAdapter cell that passes the clicked view to the adapter's
 * showPopup; the profile entry listeners later call dismissPopup.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.ProfileGridAdapter;

public final class ProfileGridItemClickListener
  implements View.OnClickListener
{
  final ProfileGridAdapter adapter;

  public ProfileGridItemClickListener(ProfileGridAdapter paramProfileGridAdapter)
  {
    this.adapter = paramProfileGridAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    paramView.getLocationInWindow(new int[2]);
    ProfileGridAdapter.showPopup(this.adapter, paramView);
  }
}
