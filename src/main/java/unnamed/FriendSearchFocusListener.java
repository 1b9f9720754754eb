/*
 * Keeps the soft keyboard shown for the friend search dialog whenever the focus of the watched
 * view changes.
 */
package unnamed;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;

import com.calnoto.weibo.MyFriendsActivity;

public final class FriendSearchFocusListener implements OnFocusChangeListener{

	final MyFriendsActivity activity;

	public FriendSearchFocusListener(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		// Runs on both focus gain and focus loss, and reads the dialog with no null check, so the
		// dialog must exist before focus changes.
		MyFriendsActivity.getSearchDialog(activity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

}
