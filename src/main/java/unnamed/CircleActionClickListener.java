/*
 * Closes the button popup first, then opens the group dialog for the fragment.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnoto.weibo.CircleFragment;

/**
 * @description 朋友圈操作点击
 * 
 */
public final class CircleActionClickListener implements OnClickListener {

	final CircleFragment fragment;

	public CircleActionClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		fragment.closeBtnPopupWindow();
		CircleFragment.showGroupDialog(fragment);
	}

}
