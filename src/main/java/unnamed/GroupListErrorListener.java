/*
 * When the group list request fails, hides the group screen's progress bar. Nothing else changes,
 * so the list keeps whatever adapter it already had.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SettingGroupActivity;

public final class GroupListErrorListener implements Response.ErrorListener {

	final SettingGroupActivity activity;

	public GroupListErrorListener(SettingGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		SettingGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
	}
}
