/*
 * Turns invite result messages for RecentContactsAdapter into short toasts. msg.what picks the
 * outcome, and the adapter's type picks one of two sets of string resources. Only types 1 and 3
 * have strings; any other type shows nothing.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.adapter.RecentContactsAdapter;

public final class ToastMessageHandler extends Handler {

		final RecentContactsAdapter adapter;
		
		/**
		 * The no-argument Handler constructor binds to the Looper of the creating thread, so this
		 * must be built on a thread that has one, normally the UI thread.
		 */
		public ToastMessageHandler(RecentContactsAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public final void handleMessage(Message msg) {
			// Codes 2 to 5 each map to one string per type, and any other code is ignored. For
			// example, what 5 with type 3 shows renren_invite_failed_for_network, and what 5 with
			// type 2 shows nothing.
			switch (msg.what) {
			case 2:
				// The type is read again for each message, so a change on the adapter applies to
				// the next message handled.
				if (RecentContactsAdapter.getType(adapter) == 1) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							R.string.sina_invite_has_sended,
							Toast.LENGTH_SHORT).show();
				} else if (RecentContactsAdapter.getType(adapter) == 3) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							R.string.renren_invite_has_sended,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				if (RecentContactsAdapter.getType(adapter) == 1) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							R.string.sina_invite_repeat,
							Toast.LENGTH_SHORT).show();
				} else if (RecentContactsAdapter.getType(adapter) == 3) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							R.string.renren_invite_failed_for_service,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				if (RecentContactsAdapter.getType(adapter) == 1) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							R.string.sina_invite_failed,
							Toast.LENGTH_SHORT).show();
				} else if (RecentContactsAdapter.getType(adapter) == 3) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							R.string.renren_invite_failed,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 5:
				if (RecentContactsAdapter.getType(adapter) == 1) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							R.string.sina_invite_failed_for_network,
							Toast.LENGTH_SHORT).show();
				} else if (RecentContactsAdapter.getType(adapter) == 3) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							R.string.renren_invite_failed_for_network,
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}

	}
