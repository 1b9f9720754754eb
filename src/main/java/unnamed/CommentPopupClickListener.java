/*
 * On a click of the comment title, swaps in the pressed drawable and then opens the comment popup
 * anchored to that title.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnoto.weibo.CommentActivity;
import com.calnoto.weibo.R;

/**
 * @description 评论标题点击监听
 * 
 */
public final class CommentPopupClickListener implements OnClickListener {

	final CommentActivity activity;
	
	public CommentPopupClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v2) {
		// Only the right-hand drawable is set, which marks the title as pressed while the popup is
		// open.
		CommentActivity.getTitleText(activity).setCompoundDrawablesWithIntrinsicBounds(
				null, null, activity.getResources().getDrawable(
						R.drawable.popmenu_pressed),
				null);
		CommentActivity.getMediaUtils(activity).showPopupWindowComment(
				CommentActivity.getTitleText(activity), activity);
	}

}
