package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SelectFriendsActivity;

/**
 * 从服务器请求关注列表出错的最终处理
 */
public final class FollowListErrorListener implements Response.ErrorListener {
    final SelectFriendsActivity activity;

    public FollowListErrorListener(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError, Request request) {
        // Only the progress dialog is closed. The pull-to-refresh header and footer stay as they
        // are, and no message is shown.
        if (SelectFriendsActivity.getProgressDialog(activity) != null && SelectFriendsActivity.getProgressDialog(activity).isShowing()) {
            SelectFriendsActivity.getProgressDialog(activity).dismiss();
        }
    }
}
