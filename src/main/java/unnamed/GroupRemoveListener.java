/*
 * Removes a group row from EditGroupActivity's container when clicked and drops the group from the
 * activity's own groups list. Unlike GroupMemberRemoveListener it records no deleted id. Like it,
 * it clears the group limit flag and restores the create_group text when the limit had been
 * reached.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.calnoto.weibo.EditGroupActivity;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;

public final class GroupRemoveListener
    implements android.view.View.OnClickListener
{

    public GroupRemoveListener(EditGroupActivity editgroupactivity, View view, ArrayOfTMicroBlogFollowerGroup arrayoftmicroblogfollowergroup)
    {
        activity = editgroupactivity;
        itemView = view;
        group = arrayoftmicroblogfollowergroup;
    }

    @Override
    public final void onClick(View view)
    {
        EditGroupActivity.getGroupContainer(activity).removeView(itemView);
        EditGroupActivity.getGroups(activity).remove(group);
        if(EditGroupActivity.isGroupLimitReached(activity))
        {
            EditGroupActivity.resetGroupLimit(activity);
            EditGroupActivity.getErrorView(activity).setText(R.string.create_group);
        }
    }

    final EditGroupActivity activity;
    final View itemView;
    final ArrayOfTMicroBlogFollowerGroup group;
}
