/*
 * Removes one group row from EditGroupActivity's container when its delete button is clicked,
 * drops the group from the given list, and appends the group id plus a comma to the activity's
 * deleted-ids buffer; for example, ids 12 and 30 give "12,30,". If the group limit flag was set,
 * the removal clears it and restores the create_group text in the error view.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.calnoto.weibo.EditGroupActivity;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;

import java.util.List;

public final class GroupMemberRemoveListener
    implements android.view.View.OnClickListener
{

    public GroupMemberRemoveListener(EditGroupActivity editgroupactivity, View view, List list, ArrayOfTMicroBlogFollowerGroup arrayoftmicroblogfollowergroup)
    {
        activity = editgroupactivity;
        itemView = view;
        groupList = list;
        group = arrayoftmicroblogfollowergroup;
    }

    @Override
    public final void onClick(View view)
    {
        EditGroupActivity.getGroupContainer(activity).removeView(itemView);
        groupList.remove(group);
        EditGroupActivity.getDeletedIds(activity).append((new StringBuilder()).append(group.getGroupID()).append(",").toString());
        if(EditGroupActivity.isGroupLimitReached(activity))
        {
            EditGroupActivity.resetGroupLimit(activity);
            EditGroupActivity.getErrorView(activity).setText(R.string.create_group);
        }
    }

    final EditGroupActivity activity;
    final View itemView;
    final List groupList;
    final ArrayOfTMicroBlogFollowerGroup group;
}
