/*
 * Handles the server reply to a video comment by parsing its "result" field into a BooleanBean. An
 * error from the server goes to the bean's error handler, falling back to a token refresh request.
 * A true result closes the screen with a success toast, and a false one shows a failure toast.
 * Unless the screen closes, the send button reappears, and the progress bar is always hidden.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SendVideoCommActivity;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendVideoCommResponseListener
implements Response.Listener {
    final SendVideoCommActivity activity;

    public SendVideoCommResponseListener(SendVideoCommActivity sendVideoCommActivity) {
        this.activity = sendVideoCommActivity;
    }

    @Override
    public final void onResponse(Object object, Request request) {
        BooleanBean bean;
        try {
            bean = ParserJson.parseBoolean(((JSONObject)object).toString(), "result");
        }
        catch (JSONException e) {
            e.printStackTrace();
            // A parse failure leaves the bean null, and that only brings back the send button,
            // with no toast.
            bean = null;
        }
        if (bean != null) {
            if (bean.getErrorInfo() != null) {
                if (!bean.getErrorInfo().dealError(this.activity)) {
                    // The token refresh is requested only when dealError returns false, and it
                    // carries the comment-failed message.
                    this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_comment));
                }
                SendVideoCommActivity.getSendButton(this.activity).setVisibility(View.VISIBLE);
            } else if (bean.getBolean()) {
                this.activity.showToast(this.activity.getResources().getString(R.string.send_success));
                // -1 is Activity.RESULT_OK, which tells the calling activity the comment was
                // posted.
                this.activity.setResult(-1, new Intent());
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, R.string.comment_failed, Toast.LENGTH_SHORT).show();
                SendVideoCommActivity.getSendButton(this.activity).setVisibility(View.VISIBLE);
            }
        } else {
            SendVideoCommActivity.getSendButton(this.activity).setVisibility(View.VISIBLE);
        }
        SendVideoCommActivity.getProgressBar(this.activity).setVisibility(View.GONE);
    }
}
