/*
 * Volley error callback that only shows a toast about checking the network. The error itself is
 * neither logged nor shown.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SelectVideoCategoryActivity;

public final class VideoCategoryErrorListener implements Response.ErrorListener {
    final SelectVideoCategoryActivity activity;

    public VideoCategoryErrorListener(SelectVideoCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error, Request request) {
        activity.showToast("加载失败,请检查网络");
    }
}
