/*
 * Click handler for the popup's close control; it only dismisses the profile background popup
 * through the fragment.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.MyProfileFragment;

public final class CloseClickListener implements View.OnClickListener {
  final MyProfileFragment fragment;

  public CloseClickListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    MyProfileFragment.dismissBgPopup(this.fragment);
  }
}
