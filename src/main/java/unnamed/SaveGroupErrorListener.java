/*
 * On a failed Volley save request, hides the progress bar and makes the save button visible again.
 * The VolleyError is not read.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.EditGroupActivity;

public final class SaveGroupErrorListener implements Response.ErrorListener {

	final EditGroupActivity activity;

	public SaveGroupErrorListener(EditGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		
		EditGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
		EditGroupActivity.getSaveButton(activity).setVisibility(View.VISIBLE);
	}
}
