/*
 * Cancel-button handler for the rename input dialog; its onClick is empty, so pressing it runs no
 * code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.ExtraProfileActivity;

/**
 * 修改用户名输入框取消按钮的监听器
 */
public final class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
	
	final ExtraProfileActivity activity;

	public DialogCancelListener(ExtraProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
