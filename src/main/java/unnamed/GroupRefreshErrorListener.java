/*
 * When the group refresh request fails, hides the group screen's progress bar. No toast is shown,
 * and the held groups and adapter stay as they were.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SettingGroupActivity;

public final class GroupRefreshErrorListener implements Response.ErrorListener {

	final SettingGroupActivity activity;

	public GroupRefreshErrorListener(SettingGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		SettingGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
	}
}
