/*
 * Handles the server reply to a feedback submission. It re-enables the input box, parses the
 * reply's "messages" field and then updates the activity's progress dialog. A negative message id,
 * a server error or bad JSON each show a failure text. Any other reply counts as sent: it clears
 * the input and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.FeedBackActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class FeedBackResponseListener implements Listener<Object> {
	
	final FeedBackActivity activity;
	
	public FeedBackResponseListener(FeedBackActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(Object json, Request request) {
		// The reply must be a String or null; any other type fails this cast.
		String result = (String) json;
		
		activity.getFeedbackEdit().setEnabled(true);
		try {
			PriMessage message = ParserJson.parseMessage(result, "messages");
			// A null message skips both checks and lands in the success branch.
			if (null != message && message.getMsgid() < 0) {//1.网络差发送失败
				activity.getDialogProgress().setVisibility(View.GONE);
				activity.getDialogMessage().setText("发送失败，请检查网络");
				activity.getDialog().delayedDismiss();
			} else if (null != message && message.getErrorInfo() != null) {
				// If dealError returns false the feedback-specific token service is queued; the
				// failure text below is shown either way.
				if (!message.getErrorInfo().dealError(activity)) {// 根据token错误提示相应错误信息并处理
					activity.addGetAccesstokenService(activity.getString(R.string.get_acctoken_service_feed));
				}
				//返回错误
				activity.getDialogProgress().setVisibility(View.GONE);
				activity.getDialogMessage().setText("服务暂不可用，发送失败");
				activity.getDialog().delayedDismiss();
			} else {//发送成功，显示发送成功，并返回
				activity.getDialogProgress().setVisibility(View.GONE);
				activity.getDialogMessage().setText("反馈已经发送，感谢你的支持！");
				activity.getDialog().delayedDismiss();
				activity.getFeedbackEdit().setText("");
				activity.finish();
			}
		} catch (JSONException e) {
			// Malformed JSON gets the same text as a server error.
			e.printStackTrace();
			activity.getDialogProgress().setVisibility(View.GONE);
			activity.getDialogMessage().setText("服务暂不可用，发送失败");
			activity.getDialog().delayedDismiss();
		}
	}
}
