/*
 * Handles one page of SearchActivity's user search. The raw string is parsed with
 * ParserJson.parseUserList, and the result falls into one of three cases: no list, a list whose
 * first entry carries error info, or real results. Only real results touch the shared user list,
 * the adapter and the page counter. The other cases just end the refresh or load-more indicator
 * that the current page calls for.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.SearchActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

/**
 * Handles user search results given as a raw string. Empty, unparsable or error responses only
 * stop the pull indicator.
 */
public final class SearchActivityUserResponseListener implements Listener
{
	final SearchActivity	activity;

	public SearchActivityUserResponseListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request)
	{
		// The cast needs a String response; any other type throws ClassCastException here.
		String tempUser = (String) response;
		// A null or empty body is treated like a failed request.
		if(tempUser != null && !"".equals(tempUser))
		{
			List tempUsers = null;
			try
			{
				tempUsers = ParserJson.parseUserList(tempUser);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			// A JSONException leaves tempUsers null and ends up here.
			if(tempUsers == null)
			{
				if(SearchActivity.getUserPage(this.activity) == 1)
				{
					SearchActivity.getUserListView(this.activity).onRefreshComplete(true);
				}
				else
				{
					SearchActivity.getUserListView(this.activity).onMoreComplete(true);
				}
			}
			else if(!tempUsers.isEmpty() && ((ArrayOfVUser) tempUsers.get(0)).getErrorInfo() != null)
			{
				// Error info on the first element marks the whole response as failed.
				if(((ArrayOfVUser) tempUsers.get(0)).getErrorInfo().dealError(this.activity))
				{
					// The token request is made when dealError returns true, which is the opposite
					// of the notification list listener.
					this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_user_list));
				}
				if(SearchActivity.getUserPage(this.activity) == 1)
				{
					SearchActivity.getUserListView(this.activity).onRefreshComplete(true);
				}
				else
				{
					SearchActivity.getUserListView(this.activity).onMoreComplete(true);
				}
			}
			else
			{
				// Results are appended to the shared user list. A refresh has already replaced it
				// with an empty one.
				SearchActivity.getUserList(this.activity).addAll(tempUsers);
				// An existing adapter is only notified for later pages. Page 1, or a missing
				// adapter, builds a new adapter over the same list.
				if(SearchActivity.getUserPage(this.activity) != 1 && SearchActivity.getUserAdapter(this.activity) != null)
				{
					// Example: on page 3 with an adapter already set, the users just appended show
					// after this notify, and the load-more indicator closes.
					SearchActivity.getUserAdapter(this.activity).notifyDataSetChanged();
					// Passes false only when this page came back empty.
					SearchActivity.getUserListView(this.activity).onMoreComplete((tempUsers == null || tempUsers.isEmpty()) ? false : true);
				}
				else
				{
					// Also taken on page 2 or later when no adapter exists yet. The new adapter
					// wraps the same list object, so later appends reach it.
					SearchActivity.setUserAdapter(this.activity, new UserAdapter(this.activity, SearchActivity.getUserList(this.activity), 10060));
					SearchActivity.getUserListView(this.activity).setAdapter(SearchActivity.getUserAdapter(this.activity));
					// An empty page 1 passes false here, while the failure paths above always pass
					// true.
					SearchActivity.getUserListView(this.activity).onRefreshComplete((tempUsers != null && !tempUsers.isEmpty()) ? true : false);
				}
				// The page advances only after a successful parse, so failed requests ask for the
				// same page again.
				SearchActivity.nextUserPage(this.activity);
			}
		}
		else if(SearchActivity.getUserPage(this.activity) == 1)
		{
			SearchActivity.getUserListView(this.activity).onRefreshComplete(true);
		}
		else
		{
			SearchActivity.getUserListView(this.activity).onMoreComplete(true);
		}
	}
}
