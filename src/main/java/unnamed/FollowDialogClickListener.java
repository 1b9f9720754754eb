/*
 * Handles the two buttons of a hint dialog shown before changing a follow. Index 0 closes the
 * hint, shows the adapter's progress dialog and sends the follow change for the row's user. Index
 * 1 only closes the hint.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.DialogHint;

public final class FollowDialogClickListener implements
		DialogInterface.OnClickListener {
	final UserAdapter adapter;
	final DialogHint dialog;
	final int position;
	final ArrayOfVUser user;
	final ImageView imageView;
	final TextView textView;

	public FollowDialogClickListener(final UserAdapter adapter,
			final DialogHint dialog, final int position,
			final ArrayOfVUser user, final ImageView imageView,
			final TextView textView) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.position = position;
		this.user = user;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// 取关
		case 0:
			// this.dialog is the captured DialogHint, not the DialogInterface parameter that
			// shares its name.
			this.dialog.dismiss();
			// The progress dialog is shown before the request is sent; the row's image and text
			// views are handed to the adapter along with the position and user id.
			UserAdapter.getProgressDialog(adapter).show();
			UserAdapter.requestFollowChange(adapter, position, user, user.getUserID(),
					imageView, textView);
			break;
		// 取消
		case 1:
			this.dialog.dismiss();
			break;
		default:
			break;
		}

	}
}
