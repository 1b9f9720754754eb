/*
 * Parses a user list response into FriendsActivity, leaves out the logged-in account, and replaces
 * the list on page 1 or appends on later pages. The page counter moves on after each non-empty
 * result. The UserAdapter is created on first data and reused afterwards. The loading layout is
 * hidden at the end, except on the early returns.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Fills the user list of FriendsActivity from the server response, leaving
 * out the logged-in user.
 * 
 */
public final class UserListResponseListener implements Listener {

	final FriendsActivity activity;

	public UserListResponseListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object o, Request request) {
		String response = (String) o;
		// A null response ends the refresh when the page is 1, and ends the load-more
		// otherwise.
		if (response == null) {
			if (FriendsActivity.getPage(activity) == 1)
				FriendsActivity.getListView(activity).onRefreshComplete(true);
			else
				FriendsActivity.getListView(activity).onMoreComplete(true);
		} else {
			try {
				List<ArrayOfVUser> tempList = ParserJson
						.parseUserList(response);
				List<ArrayOfVUser> filterList = new ArrayList<ArrayOfVUser>();
				// An empty or missing result hides the loading layout and shows a toast without
				// advancing the page.
				if (tempList != null && tempList.size() > 0) {
					// Entries whose id equals the account's user id are skipped; from three users
					// where one is the account, two are kept.
					for (int i = 0; i < tempList.size(); ++i)
						if (tempList.get(i).getUserId() != MainConstants
								.getAccount().getUserId())
							filterList.add(tempList.get(i));

					// When every entry was the account, the list is left untouched and the refresh
					// or load-more is not ended here.
					if (!filterList.isEmpty()) {
						if (FriendsActivity.getPage(activity) == 1) {
							if (FriendsActivity.getUserList(activity) != null
									&& FriendsActivity.getUserList(activity)
											.size() > 0)
								FriendsActivity.getUserList(activity).clear();
							FriendsActivity.getUserList(activity).addAll(
									filterList);
							FriendsActivity.getListView(activity).onRefreshComplete(true);
						} else {
							FriendsActivity.getUserList(activity).addAll(
									filterList);
							FriendsActivity.getListView(activity).onMoreComplete(true);
						}
					}
					// The page moves on even when filtering removed every entry.
					FriendsActivity.nextPage(activity);

					// Returning here skips hiding the loading layout at the end.
					if (FriendsActivity.getUserList(activity) == null
							|| FriendsActivity.getUserList(activity).size() == 0)
						return;
					if (FriendsActivity.getUserAdapter(activity) == null) {
						FriendsActivity.setUserAdapter(activity,
								new UserAdapter(activity, FriendsActivity
										.getUserList(activity),
										10058));
						FriendsActivity.getListView(activity).setAdapter(
								FriendsActivity.getUserAdapter(activity));
						// With a new adapter the refresh ends with true when entries were kept;
						// with an existing adapter, load-more ends the same way.
						FriendsActivity.getListView(activity).onRefreshComplete(
								FriendsActivity.getUserList(activity) == null
										|| !filterList.isEmpty() ? true : false);
					} else {
						FriendsActivity.getUserAdapter(activity)
								.notifyDataSetChanged();
						FriendsActivity.getListView(activity).onMoreComplete(
								!filterList.isEmpty() ? true : false);
					}
				} else {
					FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
					Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (JSONException e) {
				// A parse error is only printed; the code goes on to hide the loading layout.
				e.printStackTrace();
			}
		}
		FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
	}

}
