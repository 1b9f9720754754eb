/*
 * Volley success listener for one upload. It casts the response to a String and passes it, with
 * the UploadBean captured at construction, to the activity's upload-result handler.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.upload.UploadBean;

public final class SendBlogUploadSuccessListenerAlt
implements Response.Listener {
    final SendBlogActivity activity;
    final UploadBean bean;

    public SendBlogUploadSuccessListenerAlt(SendBlogActivity sendBlogActivity, UploadBean uploadBean) {
        this.activity = sendBlogActivity;
        this.bean = uploadBean;
    }

    @Override
    public final void onResponse(Object object, Request request) {
        String response = (String)object;
        SendBlogActivity.handleUploadResult(this.activity, response, this.bean);
    }
}
