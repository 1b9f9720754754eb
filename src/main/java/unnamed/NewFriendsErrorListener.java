/*
 * Error callback for the new friends request. It prints and logs the VolleyError and calls
 * completeListRefresh, the same step the success listener takes first, so both outcomes stop the
 * indicator.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewFriendsActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class NewFriendsErrorListener implements Response.ErrorListener {

    final NewFriendsActivity activity;

    public NewFriendsErrorListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error, Request request) {
        // Ends the pull or load-more indicator so the list is not left spinning. The shown friends
        // stay as they were.
        error.printStackTrace();
        NewFriendsActivity.completeListRefresh(activity);
        LogUtil.e("receive newFriends error:" + error);
    }
}
