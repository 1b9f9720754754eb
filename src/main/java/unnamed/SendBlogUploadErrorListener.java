/*
 * Volley error listener for one upload that passes its stored UploadBean to the activity's static
 * method for marking the draft upload as failed. The error and the request are ignored.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.upload.UploadBean;

public final class SendBlogUploadErrorListener
implements Response.ErrorListener {
    final SendBlogActivity activity;
    final UploadBean bean;

    public SendBlogUploadErrorListener(SendBlogActivity sendBlogActivity, UploadBean uploadBean) {
        this.activity = sendBlogActivity;
        this.bean = uploadBean;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError, Request request) {
        SendBlogActivity sendBlogActivity = this.activity;
        SendBlogActivity.markDraftUploadFailed(this.bean);
    }
}
