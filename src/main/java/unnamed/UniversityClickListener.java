/*
 * On a tap, moves focus to the birthday layout of the user editor, then opens the university
 * selector through universitySelector.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditorUserActivity;

public final class UniversityClickListener implements View.OnClickListener {
	final EditorUserActivity activity;
	
	public UniversityClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		EditorUserActivity.requestFocusOn(activity, EditorUserActivity.getBirthdayLayout(activity));
		activity.universitySelector();		
	}
}
