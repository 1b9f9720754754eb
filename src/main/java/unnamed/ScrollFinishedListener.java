/*
 * Pull-to-refresh for the profile: when a scroll finishes after a drag of more than 400 and
 * neither load is running, it calls onPauseNineshoot, shows the spinner and reloads both the
 * profile and the signed-in account's blog list.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.MyProfileFragment.onScrollFinishedListener;
import com.calnoto.weibo.constants.MainConstants;

public final class ScrollFinishedListener implements onScrollFinishedListener {
  final MyProfileFragment fragment;

  public ScrollFinishedListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onScrollFinished() {
    if (MyProfileFragment.getDragDistance(this.fragment) > 400.0F && !MyProfileFragment.isBlogLoading(this.fragment) && !MyProfileFragment.isUserInfoLoading(this.fragment)) {
      // The distance is reset first so a repeated callback for the same drag cannot refresh twice.
      MyProfileFragment.resetDragDistance(this.fragment);
      this.fragment.onPauseNineshoot();
      MyProfileFragment.getLoadingProgress(this.fragment).setVisibility(View.VISIBLE);
      MyProfileFragment.clearUserInfoLoading(this.fragment);
      MyProfileFragment.clearBlogLoading(this.fragment);
      this.fragment.refreshMyProfile();
      this.fragment.refreshMyBlog(MainConstants.getAccount().getUserId());
    }
  }
}
