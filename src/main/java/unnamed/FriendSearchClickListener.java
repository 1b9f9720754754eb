/*
 * On click, hides the soft keyboard for the friend search box and closes the search dialog if it
 * is open.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.calnoto.weibo.MyFriendsActivity;

public final class FriendSearchClickListener implements OnClickListener{
	
	final MyFriendsActivity activity;

	public FriendSearchClickListener(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void onClick(final View v) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the search box's window token, so the box must exist;
		// flag 0 passes no extra hide conditions.
		inputManager.hideSoftInputFromWindow(MyFriendsActivity.getSearchBox(activity).getWindowToken(), 0);
		// The dialog may not have been created yet, so it is checked for null before isShowing; a
		// dialog that is already closed is left alone.
		if(MyFriendsActivity.getSearchDialog(activity)!=null&&MyFriendsActivity.getSearchDialog(activity).isShowing())
			MyFriendsActivity.getSearchDialog(activity).dismiss();
	}

}
