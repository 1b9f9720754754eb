/*
 * Closes the search-friends popup by dismissing its inner popup window on any click; the clicked
 * view is ignored.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.popupwindow.SearchFriendsPopupWindow;

public final class SearchFriendsDismissListener implements View.OnClickListener{
	final SearchFriendsPopupWindow window;

	public SearchFriendsDismissListener(SearchFriendsPopupWindow window) {
		super();
		this.window = window;
	}

	@Override
	public final void onClick(View v) {
		SearchFriendsPopupWindow.getPopupWindow(window).dismiss();
	}
}
