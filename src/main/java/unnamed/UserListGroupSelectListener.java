/*
 * Reacts to a group chosen in the group picker by showing the group's name in the title view, or
 * the account's user name for the group named 全部. When the group ID differs from the selected one,
 * it clears the user list and adapter, resets paging and requests that group's friends.
 */
package unnamed;

import com.calnoto.weibo.UserListActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public final class UserListGroupSelectListener implements MediaUtils.OnGroupItemSelected {
    final UserListActivity activity;
    
    public UserListGroupSelectListener(UserListActivity outer) {
    	activity = outer;
    }

	@Override
	public final void onGroupSelected(ArrayOfTMicroBlogFollowerGroup group) {
		LogUtil.e("group.getGroupName()="+group.getGroupName());
		UserListActivity.getNameView(activity).setText("全部".equals(group.getGroupName()) ? 
				MainConstants.getAccount().getUserName() : group.getGroupName());
		// Reselecting the current group only updates the title; the list is not reloaded.
		if(UserListActivity.getSelectedGroup(activity) != group.getGroupID())
		{
		    UserListActivity.setSelectedGroup(activity, group.getGroupID());
		    UserListActivity.setUserList(activity, (List)null);
		    UserListActivity.setUserAdapter(activity, (UserAdapter)null);
		    UserListActivity.setUserList(activity, new ArrayList());
		    UserListActivity.resetPage(activity);
		    UserListActivity.requestFriends(activity);
		    UserListActivity.nextPage(activity);
		}
	}
}
