/*
 * On click, moves focus to the edit button and then saves the user's profile through saveUserInfo.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditorUserActivity;

public final class RefreshClickListener implements View.OnClickListener {

	final EditorUserActivity activity;

	public RefreshClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		EditorUserActivity.requestFocusOn(activity, EditorUserActivity.getEditButton(activity));
		EditorUserActivity.saveUserInfo(activity);
	}
}
