/*
 * Takes the String body of a successful send and passes it with the activity to
 * SendBlogActivity.handleSendResult, which does all the work. The status response listener calls
 * the same helper, so both paths share one result handler.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SendBlogActivity;

/**
 * Volley success callback for sending a blog. Parsing and UI updates happen in handleSendResult.
 */
public final class SendBlogCommentResponseListener
implements Response.Listener {
    final SendBlogActivity activity;

    public SendBlogCommentResponseListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onResponse(Object object, Request request) {
        // The request must deliver a String body, or this cast throws.
        String response = (String)object;
        SendBlogActivity.handleSendResult(this.activity, response);
    }
}
