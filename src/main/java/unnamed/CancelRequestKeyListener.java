/*
 * Cancels the pending UIUtils request and closes its progress dialog when the dialog receives a
 * key event.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.calnoto.weibo.utils.UIUtils;

public final class CancelRequestKeyListener implements DialogInterface.OnKeyListener {
	
	final UIUtils that;
	public CancelRequestKeyListener(UIUtils uiUtils) {
		this.that = uiUtils;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Neither keyCode nor the event's action is checked, so the first key event of any kind
		// cancels the request and closes the dialog.
		UIUtils.getRequest(that).cancel();
		that.progressDialog.dismiss();
		return false; // 不拦截键盘事件
	}
}
