/*
 * Click handler that finishes the editor activity at once and does nothing else before finishing.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditorUserActivity;

/**
 * Closes the editor screen. No result is set, so nothing is sent back.
 */
public final class EditorUserBackClickListener implements View.OnClickListener {
	final EditorUserActivity activity;
	
	public EditorUserBackClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();			
	}
}
