/*
 * Checks a new group name typed into the given EditText and, if it passes, asks the activity to
 * create the group. Each rejected case shows its own toast.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.SettingGroupActivity;
import com.calnoto.weibo.utils.StringUtils;

public final class CreateGroupClickListener implements View.OnClickListener {

	final EditText nameInput;
	final SettingGroupActivity activity;

	public CreateGroupClickListener(SettingGroupActivity activity,
			EditText nameInput) {
		this.activity = activity;
		this.nameInput = nameInput;
	}

	@Override
	public final void onClick(View view) {
		// More than 17 existing groups, meaning 18 or more, blocks creation before the name is
		// read.
		if (SettingGroupActivity.getGroups(activity).size() > 17) {
			Toast.makeText(activity, R.string.create_group_max, Toast.LENGTH_SHORT)
					.show();
		} else {
			String rightName = nameInput.getText().toString().trim();
			if (rightName != null && !rightName.equals("")
					&& StringUtils.getStrLength(rightName) <= 16) {
				int i;
				// The loop breaks on a name equal to an existing group or to either reserved name,
				// so i < size afterwards means a clash was found. With groups A and B, entering B
				// breaks at i = 1.
				for (i = 0; i < SettingGroupActivity.getGroups(activity).size(); i++) {
					if (rightName.equals(SettingGroupActivity.getGroups(activity).get(i).getGroupName())
							|| rightName.equals("我的微博")
							|| rightName.equals("全部")) {
						break;
					}
				}
				if (i < SettingGroupActivity.getGroups(activity).size()) {
					Toast.makeText(activity, R.string.create_group_notice,
							Toast.LENGTH_SHORT).show();
				} else {
					activity.addCreateGroupService(rightName);
				}
			} else if (rightName.equals("")) {
				Toast.makeText(activity, R.string.create_group_input,
						Toast.LENGTH_SHORT).show();
			} else if (StringUtils.getStrLength(rightName) > 16) {
				Toast.makeText(activity, R.string.create_group_input_max,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, R.string.create_group_name,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
