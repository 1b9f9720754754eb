/*
 * Click listener that hands the click straight to the fragment's closeBtnPopupWindow; the clicked
 * view is not read.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.HomeCircleFragment;

/**
 * Closes the button popup of HomeCircleFragment.
 * 
 */
public final class HomeCircleClosePopupClickListener implements View.OnClickListener {

	final HomeCircleFragment fragment;

	public HomeCircleClosePopupClickListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View params) {
		// Clicking this view only closes the popup; nothing else is started.
		fragment.closeBtnPopupWindow();
	}
}
