/*
 * Handles a group refresh reply by parsing the string into groups and marking each held group
 * whose ID appears in it as grouped. It then installs a new SettingGroupAdapter on the list view.
 * An error in the first parsed entry goes to its dealError and may start the access-token service.
 * An empty reply rebuilds the adapter from the existing groups and shows a recovery toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SettingGroupActivity;
import com.calnoto.weibo.adapter.SettingGroupAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class GroupRefreshListener implements Response.Listener {

	final SettingGroupActivity activity;

	public GroupRefreshListener(SettingGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		String response = (String) o;
		if (response != null && !"".equals(response)) {
			List<ArrayOfTMicroBlogFollowerGroup> tempGroups = null;
			try {
				tempGroups = ParserJson.parseArrayOfTMicroBlogFollowerGroupList(
						response, "groups");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A JSON failure leaves tempGroups null, so nothing is rebuilt and only the progress
			// bar is hidden.
			if (tempGroups != null) {
				if (!tempGroups.isEmpty()
						&& tempGroups.get(0).getErrorInfo() != null) {
					if (!tempGroups.get(0).getErrorInfo().dealError(activity)) {
						activity.addGetAccesstokenService(activity.getString(R.string.token_failed_user_group));
					}
					return;
				} else {
					List<ArrayOfTMicroBlogFollowerGroup> groups = SettingGroupActivity.getGroups(activity);
					if (groups != null && !groups.isEmpty()
							&& !tempGroups.isEmpty()) {
						// Compares every returned ID with every held ID. With held IDs 5, 7 and 9
						// and a returned 7, only group 7 is marked grouped. Flags are only ever
						// set to true here, never cleared.
						for (int i = 0; i < tempGroups.size(); i++) {
							for (int j = 0; j < groups.size(); j++) {
								if (tempGroups.get(i).getGroupID() == groups.get(
										j).getGroupID()) {
									groups.get(j).setGrouped(true);
								}
							}
						}
					}
					for (int i = 0; i < groups.size(); i++) {
						LogUtil.e("listSelectedGroupHandler="
								+ groups.get(i).getGroupName() + "-"
								+ groups.get(i).isGrouped());
					}
					// The adapter is stored on the activity before being read back for the list
					// view.
					SettingGroupActivity.setAdapter(activity,
							new SettingGroupAdapter(activity, groups));
					SettingGroupActivity.getListView(activity).setAdapter(
							SettingGroupActivity.getAdapter(activity));
				}
			}
		} else {
			// With an empty reply and no held groups, only the progress bar changes.
			if (SettingGroupActivity.getGroups(activity) != null) {
				SettingGroupActivity.setAdapter(activity, new SettingGroupAdapter(
						activity, SettingGroupActivity.getGroups(activity)));
				SettingGroupActivity.getListView(activity).setAdapter(
						SettingGroupActivity.getAdapter(activity));
				Toast.makeText(activity, R.string.recover_group_notice,
						Toast.LENGTH_SHORT).show();
			}
		}
		SettingGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
	}
}
