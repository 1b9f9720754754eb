/*
 * Group chooser callback that updates the fragment's top title, stores the chosen group's id and
 * name on the fragment and then calls requestGroup.
 */
package unnamed;

import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.MediaUtils.OnGroupItemSelected;

/**
 * Shows and requests the follower group chosen in HomeCircleFragment.
 * 
 */
public final class HomeCircleGroupSelectedListener implements
		OnGroupItemSelected {

	final HomeCircleFragment fragment;

	public HomeCircleGroupSelectedListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupSelected(
			ArrayOfTMicroBlogFollowerGroup group) {
		// The "全部" group shows the account's user name as the title instead of the group name.
		fragment.tv_toptitle
		        .setText("全部".equals(group
		                .getGroupName()) ? MainConstants
		                .getAccount().getUserName()
		                : group
		                        .getGroupName());
		if (group != null) {
			fragment.groupID = group
			        .getGroupID();
			// The stored group name is trimmed; the title above shows it untrimmed.
			fragment.groupName = group
			        .getGroupName().trim();
			// Called after groupID and groupName are set, so requestGroup runs with the new
			// group's values already stored.
			fragment.requestGroup();
		}
	}
}
