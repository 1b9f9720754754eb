/*
 * On the back tap, hides the soft keyboard using the edit text's window token, then finishes the
 * profile activity, so the keyboard is closed before the screen goes.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.ExtraProfileActivity;

public final class ProfileBackClickListener implements View.OnClickListener {
	final ExtraProfileActivity activity;
	
	public ProfileBackClickListener(ExtraProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ExtraProfileActivity.getInputMethodManager(activity).hideSoftInputFromWindow(ExtraProfileActivity.getEditText(activity).getWindowToken(), 0);
		activity.finish();
	}
}
