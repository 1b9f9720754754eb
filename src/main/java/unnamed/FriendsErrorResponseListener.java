/*
 * Hides the friends screen's content layout on any request error.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.FriendsActivity;

public final class FriendsErrorResponseListener implements Response.ErrorListener {
    final FriendsActivity activity;

    public FriendsErrorResponseListener(final FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError error, final Request request) {
        // The error and request are not read, so every failure gives the same result.
        FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
    }
}
