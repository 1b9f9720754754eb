/*
 * Maps the selected menu index to an action on the comment held by the outer menu listener: 0
 * replies, 1 deletes, and any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.adapter.VideoCommAdapter;

final class CommentMenuItemListener implements DialogInterface.OnClickListener {
	final CommentMenuClickListener menu;

	CommentMenuItemListener(final CommentMenuClickListener menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			VideoCommAdapter.replyToComment(menu.adapter, menu.blogComment);
		} else if (which == 1) {
			VideoCommAdapter.deleteComment(menu.adapter, menu.blogComment);
		}

	}
}
