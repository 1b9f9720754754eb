/*
 * Opens the profile screen for the user of the adapter's notification.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.SystemMsgAdapter;

public final class SystemMsgOpenProfileListener implements
			View.OnClickListener {

	final SystemMsgAdapter adapter;
	
			public SystemMsgOpenProfileListener(SystemMsgAdapter adapter) {
		this.adapter = adapter;
			}

			@Override
			public final void onClick(View v) {
				Intent intent = new Intent(SystemMsgAdapter.getContext(adapter),
						OtherProfileActivity.class);
				// The user is read from the adapter at click time, so it follows whatever
				// notification the adapter holds then.
				intent.putExtra("user", SystemMsgAdapter.getNotificationUser(adapter).getUser());
				SystemMsgAdapter.getContext(adapter).startActivity(intent);
			}

		}
