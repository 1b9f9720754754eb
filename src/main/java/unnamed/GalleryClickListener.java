/*
 * Gallery option of the profile background popup: starts MiscUtils.gallery with the fragment's Uri
 * and request code, then closes the popup, as CameraClickListener does for the camera.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.utils.MiscUtils;

public final class GalleryClickListener implements View.OnClickListener {
  final MyProfileFragment fragment;

  public GalleryClickListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    MiscUtils.gallery(this.fragment, MyProfileFragment.getGalleryUri(this.fragment), MyProfileFragment.getGalleryRequestCode(this.fragment));
    MyProfileFragment.dismissBgPopup(this.fragment);
  }
}
