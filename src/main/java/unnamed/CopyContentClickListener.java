/*
 * Handles the item picked from the long-press menu built by SystemMessageLongClickListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.SystemMsgAdapter;

final class CopyContentClickListener implements DialogInterface.OnClickListener {
		final SystemMessageLongClickListener parent;
		
		
		CopyContentClickListener(SystemMessageLongClickListener parent) {
			this.parent = parent;
		}

		@Override
		public final void onClick(DialogInterface dialog,
				int which) {
			// Item 0 copies the message text to the clipboard and shows a short toast; every other
			// index does nothing.
			switch (which) {
			case 0:
				// contentString was captured when the long-click listener was built, not when this
				// click happens.
				SystemMsgAdapter.getClipboard(parent.adapter).setText(parent.contentString); 
				Toast.makeText(SystemMsgAdapter.getContext(parent.adapter), R.string.copy_after, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}
