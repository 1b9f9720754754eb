/*
 * Finishes the group editing activity when the attached view is clicked, without setting a result
 * or saving.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditGroupActivity;

public final class FinishClickListener implements View.OnClickListener {

	final EditGroupActivity activity;

	public FinishClickListener(EditGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		activity.finish();
	}
}
