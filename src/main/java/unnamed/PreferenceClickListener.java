/*
 * On a tap, moves focus to the school layout of the user editor and then shows the birthday
 * picker.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditorUserActivity;

public final class PreferenceClickListener implements View.OnClickListener {
	
	final EditorUserActivity activity;
	
	public PreferenceClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		EditorUserActivity.requestFocusOn(activity, EditorUserActivity.getSchoolLayout(activity));
		EditorUserActivity.showBirthdayPicker(activity);	
	}
}
