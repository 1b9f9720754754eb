/*
 * Keeps a group row's check box and the matching group's grouped flag in step when the box changes
 * state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.calnoto.weibo.adapter.SettingGroupAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;

public final class GroupCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		
		final SettingGroupAdapter adapter;
		/**
		 * Holder of the row this listener was made for; position indexes the adapter's group list.
		 */
		final GroupViewHolder holder;
		final int position;

		public GroupCheckChangeListener(SettingGroupAdapter adapter, GroupViewHolder holder, int position) {
			this.adapter = adapter;
			this.holder = holder;
			this.position = position;
		}

		@Override
		public final void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			// arg1 is the new checked state. It is written to the box and to the group at
			// position. setChecked with the value the box already holds does not fire this
			// listener again.
			if (!arg1) {
				holder.checkBox.setChecked(false);
				((ArrayOfTMicroBlogFollowerGroup) SettingGroupAdapter.getGroups(adapter).get(position)).setGrouped(false);
			} else {
				holder.checkBox.setChecked(true);
				((ArrayOfTMicroBlogFollowerGroup) SettingGroupAdapter.getGroups(adapter).get(position)).setGrouped(true);
			}
		}

	}
