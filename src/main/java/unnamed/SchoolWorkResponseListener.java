/*
 * Handles the work-and-school response on the select-friends screen. The JSON string is parsed and
 * stored on the activity, and the later checks read it back from there. If it carries error info,
 * dealError runs, and a false return queues a token request. With no usable first school, the
 * activity is marked as not selected, and on tab 1 the footer panel replaces the friend list.
 * Otherwise the list is shown, refresh and load-more listeners are attached to it, and related
 * users are requested.
 */
package unnamed;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class SchoolWorkResponseListener implements Listener
{
	final SelectFriendsActivity	activity;

	public SchoolWorkResponseListener(SelectFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request)
	{
		String tempJSON = (String) response;
		if(tempJSON != null)
		{
			try
			{
				// If parsing throws, the set call never runs and the activity keeps its earlier
				// value.
				SelectFriendsActivity.setWorkAndSchool(this.activity, ParserJson.parseWorkAndSchool(tempJSON));
				// A null parse result counts as carrying no error, and the next test sends it to
				// the no-school branch.
				if(SelectFriendsActivity.getWorkAndSchool(this.activity) == null || SelectFriendsActivity.getWorkAndSchool(this.activity).getErrorInfo() == null)
				{
					// A null result, a null or empty school list, or a null first school each
					// count as no school.
					if(SelectFriendsActivity.getWorkAndSchool(this.activity) == null || SelectFriendsActivity.getWorkAndSchool(this.activity).getSchools() == null || SelectFriendsActivity.getWorkAndSchool(this.activity).getSchools().isEmpty()
							|| SelectFriendsActivity.getWorkAndSchool(this.activity).getSchools().get(0) == null)
					{
						SelectFriendsActivity.setHasSelected(this.activity, false);
						// Visibility changes only when tab 1 is current, while the selected flag
						// is set whatever the tab.
						if(1 == SelectFriendsActivity.getTabIndex(this.activity))
						{
							SelectFriendsActivity.getFooterPanel(this.activity).setVisibility(View.VISIBLE);
							SelectFriendsActivity.getFriendPullList(this.activity).setVisibility(View.GONE);
						}
					}
					else
					{
						if(1 == SelectFriendsActivity.getTabIndex(this.activity))
						{
							SelectFriendsActivity.getFooterPanel(this.activity).setVisibility(View.GONE);
							SelectFriendsActivity.getFriendPullList(this.activity).setVisibility(View.VISIBLE);
						}
						SelectFriendsActivity.setHasSelected(this.activity, true);
						SelectFriendsActivity.getFriendPullList(this.activity).setOnRefreshListener(new SchoolWorkRefreshListener(this));
						SelectFriendsActivity.getFriendPullList(this.activity).setOnMoreListener(new SchoolWorkMoreListener(this));
						// The first related-user request is made right after the listeners are
						// attached, so later refresh and load-more calls continue from it.
						SelectFriendsActivity.requestRelateUser(this.activity);
					}
				}
				else if(!SelectFriendsActivity.getWorkAndSchool(this.activity).getErrorInfo().dealError(this.activity))
				{
					// The token request is queued here with an empty message.
					this.activity.addGetAccesstokenService("");
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
