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
        // The request ends as an answer does: the requesting flag, the progress dialog, the
        // pull-to-refresh header and the footer are reset. No message is shown.
        if (SelectFriendsActivity.isRequesting(activity)) {
            SelectFriendsActivity.clearRequesting(activity);
        }
        if (SelectFriendsActivity.getProgressDialog(activity) != null && SelectFriendsActivity.getProgressDialog(activity).isShowing()) {
            SelectFriendsActivity.getProgressDialog(activity).dismiss();
        }
        SelectFriendsActivity.getFollowList(activity).onRefreshComplete(true);
        SelectFriendsActivity.getFollowList(activity).footerVisible(false);
    }
}
