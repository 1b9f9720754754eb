/*
 * Volley error callback for a CommentFragment request: it only hides the fragment's progress bar.
 * The list's pending refresh or load-more and the page state are left as they were.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.CommentFragment;

public final class CommentFragmentErrorListener implements Response.ErrorListener {
    final CommentFragment fragment;

    public CommentFragmentErrorListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error, Request everyRequest) {
        CommentFragment.getProgressBar(fragment).setVisibility(View.GONE);
    }
}
