/*
 * Sends a successful user-list response to the activity for handling, then hides the content
 * layout.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.FriendsActivity;

public final class FriendsResponseListener implements Response.Listener {
    final FriendsActivity activity;

    public FriendsResponseListener(final FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response, final Request request) {
        final String json = (String) response;
        // The layout is hidden after the handler returns, so it goes away whatever the handler did
        // with the body.
        FriendsActivity.handleUserListResponse(activity, json);
        FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
    }
}
