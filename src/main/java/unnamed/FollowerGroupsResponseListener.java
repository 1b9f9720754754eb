/*
 * Parses the follower-group JSON under the "result" key and rebuilds the activity's group list
 * from entries whose ID is not -1. It then either saves the parsed list to the local database or
 * passes the first kept group's error info to its handler. Null, empty or unparsable input leaves
 * the groups untouched.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.UserListActivity;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class FollowerGroupsResponseListener implements
		Response.Listener<String> {
	final UserListActivity activity;
	
    public FollowerGroupsResponseListener(UserListActivity outer) {
    	activity = outer;
    }

    public final void onResponse(String json, Request<String> request) {
		List<ArrayOfTMicroBlogFollowerGroup> userList = null;
		if(json != null && !"".equals(json))
		{
			try {
				userList = ParserJson.parseArrayOfTMicroBlogFollowerGroupList(json, "result");
			} catch(JSONException e)
			{
				e.printStackTrace();
			}
			
			if(userList != null)
			{
			    UserListActivity.setGroups(activity, new ArrayList<ArrayOfTMicroBlogFollowerGroup>());
				for(int i=0;i<userList.size(); i++)
				{
					if(userList.get(i).getGroupID() != -1)
					{
					    UserListActivity.getGroups(activity).add(userList.get(i));
					}
				}
				
				// Saving happens when no group was kept or the first kept group has no error info;
				// if the error handler returns false, an access-token request is started.
				if(UserListActivity.getGroups(activity).isEmpty() || UserListActivity.getGroups(activity).get(0).getErrorInfo() == null)
				{
				    DB dao = DB.getInstance(activity);
					dao.insertFollowerGroup(userList);
				}
				else if(!UserListActivity.getGroups(activity).get(0).getErrorInfo().dealError(activity))
				{
				    activity.addGetAccesstokenService(null);
				}
			}
		}
    }
}
