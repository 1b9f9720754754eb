package unnamed;

import android.view.View;

import com.calnoto.weibo.HomeCircleFragment;

/**
 * Shows the group choice dialog from the button popup of HomeCircleFragment.
 * 
 */
public final class PopupActionClickListener implements View.OnClickListener {

	final HomeCircleFragment fragment;

	public PopupActionClickListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The popup is closed before the group choice dialog is shown.
		fragment.closeBtnPopupWindow();
		HomeCircleFragment.showGroupChoiceDialog(fragment);
	}
};
