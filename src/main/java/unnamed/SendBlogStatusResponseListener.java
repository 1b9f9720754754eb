/*
 * Handles a successful blog status post. It casts the body to String and hands it to
 * SendBlogActivity.handleSendResult, the same helper the comment response listener calls.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SendBlogActivity;

public final class SendBlogStatusResponseListener implements Response.Listener {
    final SendBlogActivity activity;

    public SendBlogStatusResponseListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o, Request request) {
        // The response is cast to String, so a body of another type throws ClassCastException
        // here.
        String rst = (String) o;
        SendBlogActivity.handleSendResult(activity, rst);
    }
}
