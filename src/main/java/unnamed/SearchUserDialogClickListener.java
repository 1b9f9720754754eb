/*
 * Handles the confirm and cancel buttons of a DialogHint shown for one user.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.DialogHint;

//dialog点击事件
public final class SearchUserDialogClickListener implements
		DialogInterface.OnClickListener {
	public SearchUserDialogClickListener(NewSearchActivity activity, DialogHint hint, ArrayOfVUser user) {
		this.activity = activity;
		this.hint = hint;
		this.user = user;
	}

	final NewSearchActivity activity;
	final DialogHint hint;
	final ArrayOfVUser user;

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// A which value of 0 dismisses the hint and calls changeFollow with the activity's current
		// follow state and the user's id. A value of 1 only dismisses. Other values do nothing and
		// leave the hint open.
		switch (which) {
		// 确认点击
		case 0:
			hint.dismiss();
			NewSearchActivity.changeFollow(activity, NewSearchActivity.getFollowState(activity), user.getUserId());
			break;
		// 取消点击
		case 1:
			hint.dismiss();
			break;
		}
	}
}
