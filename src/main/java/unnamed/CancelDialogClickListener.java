/*
 * A dialog button listener whose onClick runs no code, so pressing the button triggers no action
 * from this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.utils.UIUtils;

/**
 * 空按钮点击取消dialog
 * 
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	
	final UIUtils that;
	public CancelDialogClickListener(UIUtils uiUtils) {
		this.that = uiUtils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
