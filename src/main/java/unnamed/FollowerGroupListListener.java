/*
 * Handles the Volley response for the follower group list. It parses the JSON under the result key
 * into the activity's group list. If the first entry carries error info, it treats the load as
 * failed. Otherwise it records the original group count and the concatenated names, caches the
 * groups in the local database and shows them.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.EditGroupActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class FollowerGroupListListener implements Response.Listener {

	final EditGroupActivity activity;

	public FollowerGroupListListener(EditGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		
		String json = (String) o;
		
		// Null or empty responses are ignored.
		if (json != null && !"".equals(json)) {
			
    		try {
    			// On a JSONException the stack trace is printed and the groups keep whatever value
    			// they held before.
    			EditGroupActivity.setGroups(activity,
    					ParserJson.parseArrayOfTMicroBlogFollowerGroupList(json, "result"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
    		if (EditGroupActivity.getGroups(activity) != null) {
    			
    			// If dealError returns false, a token request is queued with the load-failed
    			// message. The activity finishes in either case.
    			if (!EditGroupActivity.getGroups(activity).isEmpty()
    					&& EditGroupActivity.getGroups(activity).get(0).getErrorInfo() != null) {	// 数据加载异常
    				
    					if (!EditGroupActivity.getGroups(activity).get(0).getErrorInfo().dealError(activity)) {
    						activity.addGetAccesstokenService(activity.getString(R.string.load_failed));
    					}
    					
    					activity.finish();
    			}
    			else {	// 数据加载完毕
    				
    				// For example, groups named A and B give a count of 2 and the names "AB".
    				EditGroupActivity.setOriginalCount(activity, EditGroupActivity.getGroups(activity).size());	// 记录初始分组数
    				EditGroupActivity.setOriginalNames(activity, new StringBuffer());	// 记录初始分组名称内容
    				
    				for (int i = 0; i < EditGroupActivity.getOriginalCount(activity); i++) {
    					EditGroupActivity.getOriginalNames(activity).append(EditGroupActivity.getGroups(activity).get(i).getGroupName());
    				}
    				
    				DB.getInstance(activity).insertFollowerGroup(EditGroupActivity.getGroups(activity));	// 批量插入本地数据库作缓存
    				EditGroupActivity.populateGroups(activity, EditGroupActivity.getGroups(activity));
    			}
    		}
		}
	}
}
