/*
 * Closes the fragment's button popup when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnoto.weibo.CircleFragment;

/**
 * @description 关闭弹出菜单
 * 
 */
public final class ClosePopupClickListener implements OnClickListener {

	final CircleFragment fragment;
	
	public ClosePopupClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.closeBtnPopupWindow();
	}

}
