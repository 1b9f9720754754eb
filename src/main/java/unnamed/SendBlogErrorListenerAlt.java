/*
 * Volley error handler for a send request. It ignores the error and restores the send screen: it
 * hides the progress bar, shows the send-failed toast and makes the send button visible again so
 * the user can retry.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SendBlogActivity;

public final class SendBlogErrorListenerAlt
implements Response.ErrorListener {
    final SendBlogActivity activity;

    public SendBlogErrorListenerAlt(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError, Request request) {
        SendBlogActivity.getSendProgressBar(this.activity).setVisibility(View.GONE);
        this.activity.showToast(this.activity.getString(R.string.send_failed));
        SendBlogActivity.getSendButton(this.activity).setVisibility(View.VISIBLE);
    }
}
