/*
 * A tap on the save control only calls switchToEditMode on the editor activity; nothing is sent
 * from here.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditorUserActivity;

public final class SaveClickListener implements View.OnClickListener {
	final EditorUserActivity activity;
	
	public SaveClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		EditorUserActivity.switchToEditMode(activity);		
	}
}
