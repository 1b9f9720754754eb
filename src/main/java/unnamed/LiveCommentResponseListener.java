/*
 * Volley success callback that casts the reply to a String, logs it and passes it to the
 * activity's handleSendResult. The body must be a String, or the cast throws ClassCastException.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class LiveCommentResponseListener implements Response.Listener {
    final SendBlogActivity activity;

    public LiveCommentResponseListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o, Request request) {
        String rst = (String) o;
        LogUtil.i("sendCommenNetLiveRequest_response : " + rst);
        SendBlogActivity.handleSendResult(activity, rst);
    }
}
