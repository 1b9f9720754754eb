/*
 * Handles a reply to a user search for AddFriendsActivity. It parses the JSON into users and stops
 * early if parsing fails or if the first user carries a server error; otherwise it merges the page
 * into the activity's shared user list. The page counter is bumped only on success, so the first
 * good reply (counter 1) clears the list before adding, and later replies append. The adapter is
 * created on first use and only notified afterwards.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.AddFriendsActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

import java.util.List;

/**
 * 全局搜索结果：第一页替换列表，之后追加
 */
public final class UserSearchSuccessListener implements Response.Listener {
	final AddFriendsActivity activity;

	public UserSearchSuccessListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		List users;
		try {
			users = ParserJson.parseUserList((String) response);
		} catch (JSONException e) {
			e.printStackTrace();
			AddFriendsActivity.getSearchListView(activity).onRefreshComplete(false);
			return;
		}
		// A server error arrives as a first user whose error info is set. It is handled, and the
		// refresh ends without touching the list or the page counter.
		if (!users.isEmpty() && ((ArrayOfVUser) users.get(0)).getErrorInfo() != null) {
			((ArrayOfVUser) users.get(0)).getErrorInfo().dealError(activity);
			AddFriendsActivity.getSearchListView(activity).onRefreshComplete(false);
			return;
		}
		int page = AddFriendsActivity.incrementPage(activity);
		if (page == 1) {
			AddFriendsActivity.getUserList(activity).clear();
		}
		AddFriendsActivity.getUserList(activity).addAll(users);
		if (AddFriendsActivity.getUserAdapter(activity) == null) {
			AddFriendsActivity.setUserAdapter(activity,
					new UserAdapter(activity, AddFriendsActivity.getUserList(activity), 10060));
			AddFriendsActivity.getSearchListView(activity).setAdapter(AddFriendsActivity.getUserAdapter(activity));
		} else {
			AddFriendsActivity.getUserAdapter(activity).notifyDataSetChanged();
		}
		// hasMore is false whenever this page came back empty. For example, a second page with
		// zero users calls onMoreComplete(false), which tells the list there is nothing more to
		// load.
		boolean hasMore = !users.isEmpty();
		// The first page ends a pull-to-refresh; every later page ends a load-more.
		if (page == 1) {
			AddFriendsActivity.getSearchListView(activity).onRefreshComplete(hasMore);
		} else {
			AddFriendsActivity.getSearchListView(activity).onMoreComplete(hasMore);
		}
	}
}
