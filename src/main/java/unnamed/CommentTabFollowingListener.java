/*
 * Switches the comment list to received comments from followed users, as chosen in the popup menu.
 * It resets the activity's list, then shows comments cached in the local database if there are
 * any, and otherwise asks the activity to fetch them from the service. The code 3 passed to
 * resetListComment, getBlogList and addCommentService must stay the same in all three calls so
 * they address one list.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.CommentActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.MediaUtils;

import java.util.List;

/**
 * 评论我关注的人
 * 
 */
public final class CommentTabFollowingListener implements View.OnClickListener {
	
	/**
	 * Must be a CommentActivity, because onClick casts it to one.
	 */
	final Context mContext;
	final MediaUtils that;
	final TextView  btn_commenttab;
	public CommentTabFollowingListener(MediaUtils mediaUtils, TextView btn_commenttab, Context context) {
		this.that = mediaUtils;
		this.btn_commenttab=btn_commenttab;
		this.mContext=context;
	}

	@Override
	public final void onClick(View arg0) {
        btn_commenttab.setText("收到的评论(我关注的人)");
    	// Hiding the content view first makes the menu vanish before any list work runs; the
    	// window itself is dismissed in both branches below.
    	MediaUtils.getPopupWindow(that).getContentView().setVisibility(View.INVISIBLE);  
    	((CommentActivity) mContext).resetListComment(3, true);
		List listComment=DB.getInstance(MediaUtils.getContext(that)).getBlogList(MainConstants.getAccount().getUserId(), 3);
		if(listComment!=null&&!listComment.isEmpty()){
			MediaUtils.getPopupWindow(that).dismiss();
			((CommentActivity) mContext).showCommentData(listComment);
		} else{
			((CommentActivity) mContext).addCommentService(3);
			MediaUtils.getPopupWindow(that).dismiss();
		}
		// Puts the down arrow back on the button after the popup has been dismissed.
		Drawable drawable_right = MediaUtils.getContext(that).getResources().getDrawable(R.drawable.arrow_down_float_change);
        btn_commenttab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_right, null);
	}
}
