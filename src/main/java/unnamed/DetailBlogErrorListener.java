/*
 * Volley error callback for DetailBlogActivity that does nothing. The progress bar and panels stay
 * as they were, and no retry or message follows.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.DetailBlogActivity;

public final class DetailBlogErrorListener implements Response.ErrorListener {
    final DetailBlogActivity activity;

    public DetailBlogErrorListener(DetailBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error, Request everyRequest) {
    }
}
