/*
 * Reacts to a group being picked on the circle tab. The top title shows the account's user name
 * for the group named 全部 (all) and the group's own name otherwise. The group's ID and trimmed name
 * are then stored on the fragment, and requestGroup runs after both are set.
 */
package unnamed;

import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.utils.MediaUtils.OnGroupItemSelected;

public final class CircleGroupSelectedListener implements OnGroupItemSelected {
    final TabCircleFragment fragment;
    
    public CircleGroupSelectedListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupSelected(ArrayOfTMicroBlogFollowerGroup group) {
        
        fragment.tv_toptitle.setText( 
                "全部".equals(group.getGroupName()) ? 
                MainConstants.getAccount().getUserName() : group.getGroupName());
        if (null != group) {
            fragment.groupID = group.getGroupID();
            fragment.groupName = group.getGroupName().trim();
            fragment.requestGroup();
        }
    }
}
