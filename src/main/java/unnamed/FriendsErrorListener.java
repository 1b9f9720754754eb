/*
 * Hides the friends screen's content layout when a request fails.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.FriendsActivity;

public final class FriendsErrorListener implements Response.ErrorListener {
    final FriendsActivity activity;

    public FriendsErrorListener(final FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError error, final Request request) {
        // The error is not inspected, so any failure type hides the layout the same way.
        FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
    }
}
