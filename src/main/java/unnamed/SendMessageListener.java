/*
 * Handles the server reply to a sent message. A negative message id or an error object counts as
 * failure. Otherwise the entry at the list position stored as the request tag is updated and newer
 * messages are fetched. A null reply is reported as failed using the session message's attachment
 * details.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.PrivateMessageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class SendMessageListener implements Listener {

	final DetailPriMsgActivity activity;

    public SendMessageListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public final void onResponse(Object response, Request request) {
		String jsonString = (String) response;
		DetailPriMsgActivity.getLoadingProgress(activity).setVisibility(View.GONE);
		DetailPriMsgActivity.getMenuButton(activity).setVisibility(View.VISIBLE);
		if (jsonString != null) {
			PriMessage priMessage;
			try {
				priMessage = ParserJson.parseMessage(jsonString, "messages");

				// A negative id in the parsed reply signals failure. This path clears both flags
				// and returns before the list is scrolled.
				if (priMessage != null && priMessage.getMsgid() < 0) {
					activity.sendMsgFailed(priMessage.getAttachType(), priMessage.getReAttachURL());
    					DetailPriMsgActivity.resetFetchingNewer(activity);
						activity.isResending = false;
    					return;
				}
				
				if (priMessage != null && priMessage.getErrorInfo() != null) {
					if (!priMessage.getErrorInfo().dealError(activity)) {
						activity.addGetAccesstokenService(activity.getString( R.string.send_msg_failed));
					}
					DetailPriMsgActivity.resetFetchingNewer(activity);
					return;
				}
				DetailPriMsgActivity.markDataChanged(activity);
				PrivateMessageActivity.position = 0;
				// The request must carry an Integer list position as its tag; a missing or
				// differently typed tag throws here.
				int position = (Integer) request.getTag();
				activity.changeMsgState(priMessage, position);
				DetailPriMsgActivity.loadNewerMessages(activity, DetailPriMsgActivity.getSessionMessage(activity).getOtheruserid());

			} catch (JSONException e) {
				// A JSONException skips the state change and fetch but still reaches the scroll
				// and the resend-flag reset below.
				e.printStackTrace();
			}

		} else {
			DetailPriMsgActivity.resetFetchingNewer(activity);
			activity.sendMsgFailed(DetailPriMsgActivity.getSessionMessage(activity).getAttachType(),
					DetailPriMsgActivity.getSessionMessage(activity).getReAttachURL());
		}
		
		if (DetailPriMsgActivity.getMessageListView(activity) != null && DetailPriMsgActivity.getMessageList(activity) != null
				&& !DetailPriMsgActivity.getMessageList(activity).isEmpty()) {
			DetailPriMsgActivity.getMessageListView(activity).setSelection(DetailPriMsgActivity.getMessageList(activity).size() - 1);
		}
		activity.isResending = false;
	}

}
