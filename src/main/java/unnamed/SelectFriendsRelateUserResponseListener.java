/*
 * Handles one successful page of the friend list in SelectFriendsActivity. The body is parsed into
 * users and the logged-in account is filtered out. The users left either replace or extend the
 * activity's temp friend list, depending on the current page. After the page counter moves on, the
 * adapter is created and attached to the pull list when the first data arrives; on later pages the
 * existing adapter is notified.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Handles one page of the friend list. It drops the logged-in user, then builds or updates the
 * adapter.
 */
public final class SelectFriendsRelateUserResponseListener implements Listener
{
	final SelectFriendsActivity	activity;

	public SelectFriendsRelateUserResponseListener(SelectFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request)
	{
		// A body that is not a String throws ClassCastException here. A null body only ends the
		// list's loading indicator and does not advance the page.
		String tempString = (String) response;
		if(tempString == null)
		{
			if(SelectFriendsActivity.getPage(this.activity) > 1)
			{
				SelectFriendsActivity.getFriendPullList(this.activity).onRefreshComplete(true);
			}
			else
			{
				SelectFriendsActivity.getFriendPullList(this.activity).onMoreComplete(true);
			}
		}
		else
		{
			try
			{
				// A JSON error jumps to the catch below. That skips the page advance and leaves
				// the loading indicator as it is.
				List userList = ParserJson.parseUserList(tempString);
				List tempUserList = new ArrayList();
				// leave out the logged-in user
				for(int i = 0; i < userList.size(); i++)
				{
					// For example, with account id 7, a page of ids [7, 3, 9] leaves [3, 9].
					if(((ArrayOfVUser) userList.get(i)).getUserId() != MainConstants.getAccount().getUserId())
					{
						tempUserList.add(userList.get(i));
					}
				}
				// A page that is empty after filtering keeps the earlier friends. Page 1 replaces
				// the list, and later pages append to it.
				if(!tempUserList.isEmpty())
				{
					if(SelectFriendsActivity.getPage(this.activity) == 1)
					{
						// Page 1 stores this filtered list object itself, so later pages add into
						// the same list.
						SelectFriendsActivity.setTempFriends(this.activity, tempUserList);
						SelectFriendsActivity.getFriendPullList(this.activity).onRefreshComplete(true);
					}
					else
					{
						SelectFriendsActivity.getTempFriends(this.activity).addAll(tempUserList);
						SelectFriendsActivity.getFriendPullList(this.activity).onMoreComplete(true);
					}
				}
				// The page advances even when nothing was added, so the next load asks for the
				// following page.
				SelectFriendsActivity.nextPage(this.activity);
				// No adapter is built until at least one friend exists.
				if(SelectFriendsActivity.getTempFriends(this.activity) != null && SelectFriendsActivity.getTempFriends(this.activity).size() != 0)
				{
					if(SelectFriendsActivity.getUserAdapter(this.activity) == null)
					{
						// fromType 2 selects adapter mode 2. Any other type selects mode 10058.
						SelectFriendsActivity.setUserAdapter(this.activity, new UserAdapter(this.activity, SelectFriendsActivity.getTempFriends(this.activity),
								(SelectFriendsActivity.getFromType(this.activity) == 2) ? 2 : 10058));
						SelectFriendsActivity.getFriendPullList(this.activity).setAdapter(SelectFriendsActivity.getUserAdapter(this.activity));
						// Inside this block the friend list is never null, so this passes true
						// only when this page added friends.
						SelectFriendsActivity.getFriendPullList(this.activity)
								.onRefreshComplete((SelectFriendsActivity.getTempFriends(this.activity) == null || !tempUserList.isEmpty()) ? true : false);
					}
					else
					{
						// Later responses reuse the adapter and only notify it. onMoreComplete
						// gets false when this page added nobody.
						SelectFriendsActivity.getUserAdapter(this.activity).notifyDataSetChanged();
						SelectFriendsActivity.getFriendPullList(this.activity).onMoreComplete(!tempUserList.isEmpty());
					}
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
