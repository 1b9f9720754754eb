/*
 * A dialog button listener that holds no state and performs no action when clicked.
 */
package unnamed;

import android.content.DialogInterface;

public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 什么也不作
	}
}
