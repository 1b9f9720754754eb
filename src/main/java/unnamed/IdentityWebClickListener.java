/*
 * Opens the in-app web page showing the current user's identity information when the dialog button
 * is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.WebActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class IdentityWebClickListener implements DialogInterface.OnClickListener {
	
	final UIUtils that;
	public IdentityWebClickListener(UIUtils uiUtils) {
		this.that = uiUtils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(UIUtils.getContext(that), WebActivity.class);
		// The account's user id is inserted as a path segment, so user 42 yields a path ending in
		// /42/useridentity.
		intent.putExtra("url", "http://wap.site.example/" + MainConstants.getAccount().getUserId() + "/useridentity");
		UIUtils.getContext(that).startActivity(intent);
	}
}
