/*
 * Sends a third-party friend-list response to the activity's handler for that source. The type
 * code is fixed when the listener is made.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.FindFriendsActivity;

public final class FindFriendsRequestResponse implements Response.Listener {
    final FindFriendsActivity activity;
    final int requestType;

    public FindFriendsRequestResponse(final FindFriendsActivity activity, final int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public final void onResponse(final Object response, final Request request) {
        final String json = (String) response;
        // 1 is the same code the Sina handlers in this document pass to requestThirdPartUsers, and
        // 3 is the Renren code; any other value drops the response without any action.
        if (requestType == 1) {
            FindFriendsActivity.handleSinaFriendsResponse(activity, json);
        } else if (requestType == 3) {
            FindFriendsActivity.handleRenrenFriendsResponse(activity, json);
        }
    }
}
