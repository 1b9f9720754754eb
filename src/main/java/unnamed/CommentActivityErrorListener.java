/*
 * Volley error callback for a CommentActivity request: it only hides the activity's progress bar.
 * The comment list, the empty view and the page state stay as they were.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.CommentActivity;

public final class CommentActivityErrorListener implements Response.ErrorListener {
    final CommentActivity activity;

    public CommentActivityErrorListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error, Request everyRequest) {
        CommentActivity.getProgressBar(activity).setVisibility(View.GONE);
    }
}
