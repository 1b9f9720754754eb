/*
 * Volley error handler for sending a video comment that hides the progress bar and shows the send
 * button again, so the user can retry. The error is not inspected and nothing is shown to the
 * user.
 */
package unnamed;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SendVideoCommActivity;

public final class SendVideoCommErrorListener
implements Response.ErrorListener {
    final SendVideoCommActivity activity;

    public SendVideoCommErrorListener(SendVideoCommActivity sendVideoCommActivity) {
        this.activity = sendVideoCommActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError, Request request) {
        SendVideoCommActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        SendVideoCommActivity.getSendButton(this.activity).setVisibility(View.VISIBLE);
    }
}
