/*
 * Handles a tap on the identity row: moves focus to the avatar edit layout, then opens WebActivity
 * with a "url" extra built from a fixed web address and the current account's user id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.EditorUserActivity;
import com.calnoto.weibo.WebActivity;
import com.calnoto.weibo.constants.MainConstants;

public final class IdentityClickListener implements View.OnClickListener {
	final EditorUserActivity activity;
	
	public IdentityClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		EditorUserActivity.requestFocusOn(activity, EditorUserActivity.getAvatarEditLayout(activity));	
		Intent intent = new Intent(EditorUserActivity.getContext(activity),WebActivity.class);
		// MainConstants.getAccount() must be non-null here, or building the address throws.
		intent.putExtra("url", "http://wap.portal.example/"+MainConstants.getAccount().getUserId()+"/useridentity");
		EditorUserActivity.getContext(activity).startActivity(intent);											
	}
}
