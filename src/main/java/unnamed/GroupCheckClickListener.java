/*
 * Flips a group row's check box and the group's grouped flag together when the view this listener
 * is attached to is tapped.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.SettingGroupAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;

public final class GroupCheckClickListener implements View.OnClickListener {
		
		final SettingGroupAdapter adapter;
		final GroupViewHolder holder;
		final int position;
		
		public GroupCheckClickListener(SettingGroupAdapter adapter, GroupViewHolder holder, int position) {
			this.adapter = adapter;
			this.holder = holder;
			this.position = position;
		}

		@Override
		public final void onClick(View v) {
			// The current box state is read and its opposite written to both the box and the
			// model. For example, a checked box becomes unchecked and the group at position gets
			// setGrouped(false).
			if (holder.checkBox.isChecked()) {
				holder.checkBox.setChecked(false);
				((ArrayOfTMicroBlogFollowerGroup) SettingGroupAdapter.getGroups(adapter).get(position)).setGrouped(false);
			} else {
				holder.checkBox.setChecked(true);
				((ArrayOfTMicroBlogFollowerGroup) SettingGroupAdapter.getGroups(adapter).get(position)).setGrouped(true);
			}
		}

	}
