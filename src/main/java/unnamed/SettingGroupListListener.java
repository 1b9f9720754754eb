/*
 * Turns the follower-group response into SettingGroupActivity's groups list. If the first element
 * carries error info, it goes to dealError and may lead to a token refresh. Otherwise only real
 * groups are kept, and the create button appears when none remain. Then either member positions
 * are loaded or a new SettingGroupAdapter is shown.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SettingGroupActivity;
import com.calnoto.weibo.adapter.SettingGroupAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Loads follower groups. An error is signalled by the first element carrying error info.
 */
public final class SettingGroupListListener implements Response.Listener {

	final SettingGroupActivity activity;

	public SettingGroupListListener(SettingGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		// A body that is not a String throws ClassCastException here.
		String response = (String) o;
		// A null or empty body does nothing, and the progress bar stays visible.
		if (response != null && !"".equals(response)) {
			List<ArrayOfTMicroBlogFollowerGroup> groupList = null;
			try {
				// On a JSONException, groupList stays null and the parse-failure branch below
				// runs.
				groupList = ParserJson.parseArrayOfTMicroBlogFollowerGroupList(
						response, "result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (groupList != null) {
				if (!groupList.isEmpty()
						&& groupList.get(0).getErrorInfo() != null) {
					// When dealError returns false, a token refresh is requested with the
					// token_failed_user_group text. When it returns true, this method does nothing
					// more.
					if (!groupList.get(0).getErrorInfo().dealError(activity)) {
						// In this branch the progress bar is not hidden.
						activity.addGetAccesstokenService(activity.getString(R.string.token_failed_user_group));
					}
				} else {
					// Replaces the stored list with a fresh one. Groups with ID -1 or 0 are left
					// out.
					SettingGroupActivity.setGroups(activity,
							new ArrayList<ArrayOfTMicroBlogFollowerGroup>());
					for (int i = 0; i < groupList.size(); i++) {
						// For example, group ids [-1, 0, 5, 8] leave the groups with ids 5 and 8.
						if (groupList.get(i).getGroupID() != -1
								&& groupList.get(i).getGroupID() != 0) {
							SettingGroupActivity.getGroups(activity).add(groupList.get(i));
						}
					}
					if (SettingGroupActivity.getGroups(activity).size() == 0) {
						// Shown only when no groups remain after filtering.
						SettingGroupActivity.getCreateGroupButton(activity).setVisibility(View.VISIBLE);
					}
					// With flag 1, loadMembersPosition takes over, and the progress bar is not
					// hidden here.
					if (SettingGroupActivity.getFlag(activity) == 1) {
						SettingGroupActivity.loadMembersPosition(activity);
					} else {
						// A new adapter is built on every load instead of refreshing an old one.
						// requestFocus runs after the adapter is attached.
						SettingGroupActivity.setAdapter(activity, new SettingGroupAdapter(
								activity, SettingGroupActivity.getGroups(activity)));
						SettingGroupActivity.getListView(activity).setAdapter(
								SettingGroupActivity.getAdapter(activity));
						SettingGroupActivity.getListView(activity).requestFocus();
						SettingGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
					}
				}
			} else {
				// A parse failure only hides the progress bar.
				SettingGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
			}
		}
	}
}
