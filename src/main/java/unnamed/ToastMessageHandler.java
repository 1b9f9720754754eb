package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.adapter.RecentContactsAdapter;

/**
 * Shows a short toast on the adapter's host context for result codes posted to this handler.
 */
public final class ToastMessageHandler extends Handler {

		final RecentContactsAdapter adapter;
		
		public ToastMessageHandler(RecentContactsAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public final void handleMessage(Message msg) {
			// what values 2 to 5 each pick a pair of string resources, one for type 1 and one for
			// type 3. Other what values and other types show nothing.
			switch (msg.what) {
			case 2:
				// The type is read from the adapter when the message is handled, not when it was
				// sent.
				if (RecentContactsAdapter.getType(adapter) == 1) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							2131428046,
							Toast.LENGTH_SHORT).show();
				} else if (RecentContactsAdapter.getType(adapter) == 3) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							2131428047,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				if (RecentContactsAdapter.getType(adapter) == 1) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							2131428051,
							Toast.LENGTH_SHORT).show();
				} else if (RecentContactsAdapter.getType(adapter) == 3) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							2131428052,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				if (RecentContactsAdapter.getType(adapter) == 1) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							2131428048,
							Toast.LENGTH_SHORT).show();
				} else if (RecentContactsAdapter.getType(adapter) == 3) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							2131428049,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 5:
				if (RecentContactsAdapter.getType(adapter) == 1) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							2131428053,
							Toast.LENGTH_SHORT).show();
				} else if (RecentContactsAdapter.getType(adapter) == 3) {
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter),
							2131428054,
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}

	}
