/*
 * Caches the views of one group row for SettingGroupAdapter.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.adapter.SettingGroupAdapter;

public final class GroupViewHolder {
		public RelativeLayout container;
		public TextView nameText;
		public CheckBox checkBox;
		
		final SettingGroupAdapter adapter;
		
		private GroupViewHolder(SettingGroupAdapter adapter) {
			this.adapter = adapter;
		}

		/**
		 * The byte argument is ignored; this public constructor only forwards to the private one
		 * that stores the adapter.
		 */
		public GroupViewHolder(SettingGroupAdapter adapter, byte ignored) {
			this(adapter);
		}
	}
