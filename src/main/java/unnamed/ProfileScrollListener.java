/*
 * Drives paging and scroll effects for the profile list. When scrolling stops on the last row and
 * no load is running or finished, it flags a load and fetches the next page for the current tab.
 * On every scroll it switches the close button background by whether the list is at the top, and
 * outside tab 2 it stops the adapter's playback once the playing row leaves view. Both callbacks
 * also forward to the list view's custom handlers.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.AbsListView;

import com.calnoto.weibo.MyProfileFragment;

public final class ProfileScrollListener implements AbsListView.OnScrollListener {
  final MyProfileFragment fragment;

  public ProfileScrollListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
    // State 0 is AbsListView's idle state; the three flags stop a second request from starting
    // while one is pending or after the last page.
    if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && !MyProfileFragment.isLoadingMore(this.fragment) && !MyProfileFragment.isBlogLoading(this.fragment) && !MyProfileFragment.isDataLoaded(this.fragment)) {
      MyProfileFragment.setLoadingMore(this.fragment, true);
      MyProfileFragment.getFootLoadingText(this.fragment).setText("加载中...");
      // Tab 2 loads the live timeline, tabs 0 and 1 load the user's blogs and tab 3 loads
      // favourites; any other tab requests nothing.
      if (MyProfileFragment.getCurrentTab(this.fragment) == 2) {
        MyProfileFragment.loadLiveTimelinePage(this.fragment);
      } else if (MyProfileFragment.getCurrentTab(this.fragment) != 0 && MyProfileFragment.getCurrentTab(this.fragment) != 1) {
        if (MyProfileFragment.getCurrentTab(this.fragment) == 3) {
          MyProfileFragment.loadFavoritePage(this.fragment, MyProfileFragment.getUserInfo(this.fragment).getUserID());
        }
      } else {
        MyProfileFragment.loadBlogPage(this.fragment, MyProfileFragment.getUserInfo(this.fragment).getUserID());
      }
    }
    MyProfileFragment.getBlogListView(this.fragment).onScrollStateChangedCustom(view, scrollState);
  }

  @Override
  public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    if (firstVisibleItem > 0 && MyProfileFragment.getCloseButton(this.fragment) != null) {
      MyProfileFragment.getCloseButton(this.fragment).setBackgroundDrawable(this.fragment.getResources().getDrawable(R.drawable.profile_back_select_img));
    } else if (firstVisibleItem <= 0 && MyProfileFragment.getCloseButton(this.fragment) != null) {
      MyProfileFragment.getCloseButton(this.fragment).setBackgroundDrawable(this.fragment.getResources().getDrawable(R.drawable.title_back_normal));
    }
    if (MyProfileFragment.getCurrentTab(this.fragment) != 2) {
      MyProfileFragment.getBlogListView(this.fragment).onScrollCustom(view, firstVisibleItem, visibleItemCount, totalItemCount);
      // The playing position is counted in adapter rows, so header views are added to compare it
      // with list positions: with one header, position 3 is row 4, and playback stops if row 4 is
      // above firstVisibleItem or past the last visible row.
      if (MyProfileFragment.getBlogAdapter(this.fragment) != null && (MyProfileFragment.getBlogAdapter(this.fragment).getPlayingPosition() + MyProfileFragment.getBlogListView(this.fragment).getHeaderViewsCount() < firstVisibleItem || MyProfileFragment.getBlogAdapter(this.fragment).getPlayingPosition() + MyProfileFragment.getBlogListView(this.fragment).getHeaderViewsCount() > firstVisibleItem + visibleItemCount - 1)) {
        MyProfileFragment.getBlogAdapter(this.fragment).destoryPlay();
      }
    }
  }
}
