/*
 * Applies a group chosen from the group menu by updating the title, storing the group's id and
 * trimmed name on the fragment, and requesting that group.
 */
package unnamed;

import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.MediaUtils.OnGroupItemSelected;

/**
 * 选择组
 * 
 */
public final class GroupSelectedListener implements OnGroupItemSelected {
	
	final CircleFragment fragment;
	
	public GroupSelectedListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGroupSelected(ArrayOfTMicroBlogFollowerGroup group) {
		// The group named 全部 shows the account's user name as the title; any other group shows its
		// own name.
		fragment.tv_toptitle.setText("全部".equals(group.getGroupName()) ?  MainConstants.getAccount().getUserName(): group.getGroupName());
		if (group != null) {
			// groupID is also read by FollowerBlogResponseListener, where group 0 decides whether
			// new posts are counted.
			fragment.groupID = group.getGroupID();
			fragment.groupName = group.getGroupName().trim();
			fragment.requestGroup();
		}
	}
	
}
