/*
 * Volley error callback for sending one message. It restores the header, passes false to the
 * load-more state and reports the failure using the message's attachment type and re-attach URL.
 * It then clears the fetch and resend flags so another send or fetch can start.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.bean.PriMessage;

public final class SendErrorListener implements ErrorListener {

	final DetailPriMsgActivity activity;
	final PriMessage message;

	public SendErrorListener(DetailPriMsgActivity activity, PriMessage message) {
        this.activity = activity;
        this.message = message;
	}

    @Override
	public final void onErrorResponse(VolleyError error, Request request) {
		DetailPriMsgActivity.getLoadingProgress(activity).setVisibility(View.GONE);
		DetailPriMsgActivity.getMenuButton(activity).setVisibility(View.VISIBLE);
		DetailPriMsgActivity.getMessageListView(activity).onMoreComplete(false);

		activity.sendMsgFailed(message.getAttachType(), message.getReAttachURL());
		DetailPriMsgActivity.resetFetchingNewer(activity);
		activity.isResending = false;
	}

}
