/*
 * A dialog button listener that forwards the click to addIsMobilephoneBandService on the stored
 * UIUtils.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.utils.UIUtils;

public final class MobileBindClickListener implements DialogInterface.OnClickListener {
	final UIUtils that;
	public MobileBindClickListener(UIUtils uiUtils) {
		this.that = uiUtils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		that.addIsMobilephoneBandService();
	}
}
