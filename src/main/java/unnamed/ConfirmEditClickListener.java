/*
 * On click, moves focus to the enter-year layout and then opens the enter-year picker.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditorUserActivity;

public final class ConfirmEditClickListener implements View.OnClickListener {

	final EditorUserActivity activity;

	public ConfirmEditClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		// Focus is requested before the picker is shown.
		EditorUserActivity.requestFocusOn(activity, EditorUserActivity.getEnterYearLayout(activity));
		EditorUserActivity.showEnterYearPicker(activity);
	}
}
