/*
 * When the profile background popup is dismissed, it calls the fragment's dismissBgPopup, the same
 * step the camera, gallery and close buttons take.
 */
package unnamed;

import android.widget.PopupWindow;

import com.calnoto.weibo.MyProfileFragment;

public final class ProfilePopupDismissListener implements PopupWindow.OnDismissListener {
  final MyProfileFragment fragment;

  public ProfilePopupDismissListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss() {
    MyProfileFragment.dismissBgPopup(this.fragment);
  }
}
