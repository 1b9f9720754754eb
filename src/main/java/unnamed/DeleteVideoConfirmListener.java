/*
 * Runs when the user confirms a video delete. It shows the adapter's progress dialog, stores a
 * fresh parameter map on the adapter and sends a string request through VolleyTools. The adapter's
 * video type picks both the endpoint and the id key: "lid" with URL_LIVE_DESTROY or "vid" with
 * URL_VIDEO_DESTROY, each joined by the account's access token and api_key. Replies go to
 * DeleteVideoResponseListener and errors to DeleteVideoErrorListener; both reach the adapter back
 * through this object.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;

final class DeleteVideoConfirmListener implements DialogInterface.OnClickListener {
    final DeleteVideoClickListener parentClick;

    DeleteVideoConfirmListener(final DeleteVideoClickListener pParentClick) {
        this.parentClick = pParentClick;
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int pWhich) {
        BigpicVideoAdapter.getProgressDialog(parentClick.bigpicAdapter).setMessage(BigpicVideoAdapter.getContext(parentClick.bigpicAdapter).getString(R.string.weibo_detail_delete_progressdialog_msg));
        BigpicVideoAdapter.getProgressDialog(parentClick.bigpicAdapter).show();
        // A new map on every confirm means no parameters from an earlier delete carry into this
        // request.
        BigpicVideoAdapter.setHeaderMap(parentClick.bigpicAdapter, new HashMap<String, String>());
        // live entries are removed through the live API, everything else through the video API
        if (BigpicVideoAdapter.getVideoType(parentClick.bigpicAdapter) == 10157 || BigpicVideoAdapter.getVideoType(parentClick.bigpicAdapter) == 10082) {
            // The tag set here is passed as the first argument of VolleyTools.requestString below.
            BigpicVideoAdapter.setRequestTag(parentClick.bigpicAdapter, UrlConstants.URL_LIVE_DESTROY);
            BigpicVideoAdapter.getHeaderMap(parentClick.bigpicAdapter).put("lid", "" + parentClick.repository.getItemID());
            // MainConstants.getAccount() must return an account here, or a NullPointerException is
            // thrown after the progress dialog is already showing.
            BigpicVideoAdapter.getHeaderMap(parentClick.bigpicAdapter).put("access_token", MainConstants.getAccount().getAccess_token());
            BigpicVideoAdapter.getHeaderMap(parentClick.bigpicAdapter).put("api_key", "YOUR_API_KEY");
        } else {
            BigpicVideoAdapter.setRequestTag(parentClick.bigpicAdapter, UrlConstants.URL_VIDEO_DESTROY);
            BigpicVideoAdapter.getHeaderMap(parentClick.bigpicAdapter).remove("lid");
            BigpicVideoAdapter.getHeaderMap(parentClick.bigpicAdapter).put("vid", "" + parentClick.repository.getItemID());
            BigpicVideoAdapter.getHeaderMap(parentClick.bigpicAdapter).put("access_token", MainConstants.getAccount().getAccess_token());
            BigpicVideoAdapter.getHeaderMap(parentClick.bigpicAdapter).put("api_key", "YOUR_API_KEY");
        }
        // The request object returned by requestString is kept on the adapter.
        BigpicVideoAdapter.setVideoRequest(parentClick.bigpicAdapter,
                VolleyTools.requestString(BigpicVideoAdapter.getRequestTag(parentClick.bigpicAdapter),
                        BigpicVideoAdapter.getHeaderMap(parentClick.bigpicAdapter), new DeleteVideoResponseListener(this),
                        new DeleteVideoErrorListener(this)));
    }
}
