/*
 * Saves the edited groups when meetToCondition passes. It first collects the group changes, then
 * runs the save; otherwise it shows the group error toast.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditGroupActivity;
import com.calnoto.weibo.R;

public final class SaveGroupClickListener implements View.OnClickListener {

	final EditGroupActivity activity;

	public SaveGroupClickListener(EditGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		if (activity.meetToCondition()) {
			
			// Changes are collected before the save runs.
			EditGroupActivity.runCollectGroupChanges(activity);
			EditGroupActivity.runSaveGroups(activity);
		}
		else {
			
			activity.showToast(activity.getString(R.string.group_error));
		}
	}
}
