/*
 * Closes the join-topic popup and opens the post composer with the current topic name filled in.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.SendBlogActivity;

/**
 * 参与话题(发一条)
 */
public final class TopicSendClickListener implements View.OnClickListener {
	
	final ActivitesDetailActivity that ;
	public TopicSendClickListener(ActivitesDetailActivity activity) {
		this.that = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivitesDetailActivity.dismissPopup(that);// 让参与话题的弹框消失
		// The host context is cast to Activity further down and starts the composer for a result
		// with request code 143, which comes back to that activity's onActivityResult.
		Intent intent = new Intent(ActivitesDetailActivity.getHostContext(that), SendBlogActivity.class);
		intent.putExtra("topic_activities_name", ActivitesDetailActivity.getTopicName(that)); // 发送话题 @话题内容
		((Activity) ActivitesDetailActivity.getHostContext(that)).startActivityForResult(intent, 143);
	}
}
