/*
 * Handles a long press on a system message row. It builds a CustomDialog that lists the copy_blog
 * string array. An inner item listener copies the message content to the adapter's clipboard when
 * item 0 is chosen and reports success or failure with a toast.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.adapter.SystemMsgAdapter;
import com.calnoto.weibo.bean.SystemMessage;
import com.calnoto.weibo.myview.CustomDialog;

/**
 * A long press offers the same item list as a blog's long press; item 0 copies the message
 * text.
 */
public final class SystemMsgLongClickListener implements View.OnLongClickListener {

	final SystemMsgAdapter adapter;
	final SystemMessage message;

	public SystemMsgLongClickListener(SystemMsgAdapter adapter, SystemMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final boolean onLongClick(View v) {
		new CustomDialog.Builder(SystemMsgAdapter.getContext(adapter))
				.setItems(SystemMsgAdapter.getContext(adapter).getResources().getStringArray(R.array.copy_blog),
						new CustomDialog.onDialogItemClickListener() {
							public void onItemClick(int position) {
								// Any other position returns without doing anything.
								if (position != 0) {
									return;
								}
								try {
									SystemMsgAdapter.getClipboard(adapter).setText(message.getContent());
									Toast.makeText(SystemMsgAdapter.getContext(adapter), R.string.blog_copy_success,
											Toast.LENGTH_SHORT).show();
								} catch (Exception e) {
									// Any exception while reading the content or setting the
									// clipboard ends up here and shows the copy-failed toast.
									Toast.makeText(SystemMsgAdapter.getContext(adapter), R.string.blog_copy_failed,
											Toast.LENGTH_SHORT).show();
								}
							}
						}).create().show();
		// Returning true marks the long press as handled, so no normal click follows it.
		return true;
	}
}
