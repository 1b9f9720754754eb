/*
 * Camera option of the profile background popup: starts MiscUtils.camera with the fragment's Uri
 * and request code, then closes the popup.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.utils.MiscUtils;

public final class CameraClickListener implements View.OnClickListener {
  final MyProfileFragment fragment;

  public CameraClickListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    MiscUtils.camera(this.fragment, MyProfileFragment.getCameraUri(this.fragment), MyProfileFragment.getCameraRequestCode(this.fragment));
    MyProfileFragment.dismissBgPopup(this.fragment);
  }
}
