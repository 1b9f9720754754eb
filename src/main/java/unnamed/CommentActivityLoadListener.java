/*
 * Handles a successful comment-list response for CommentActivity. It hides the progress bar and
 * parses the string body into ArrayOfVMicroBlog items under the "comments" key. It then either
 * shows the items or falls back to the empty view. Results for page 1 are also written to the
 * local DB with the activity's user id and comment type before showCommentData renders them. The
 * page number decides whether the pull-to-refresh list is told that a load-more or a refresh
 * finished.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.CommentActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class CommentActivityLoadListener implements Response.Listener {
    final CommentActivity activity;

    public CommentActivityLoadListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object jsonObj, Request everyRequest) {
        String jsonStr = (String) jsonObj;
        CommentActivity.getProgressBar(activity).setVisibility(View.GONE);

        // An empty or null body ends the pending list operation (load-more when the page is not 1,
        // refresh on page 1), then swaps the list for the empty view.
        if (TextUtils.isEmpty(jsonStr)) {
            if (CommentActivity.getPageNumber(activity) != 1)
                CommentActivity.getCommentList(activity).onMoreComplete(true);
            else {
                CommentActivity.getCommentList(activity).onRefreshComplete(true);
            }
            CommentActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            CommentActivity.getCommentList(activity).setVisibility(View.GONE);
            return;
        }

        List<ArrayOfVMicroBlog> listComment = null;
        try {
            listComment = ParserJson.parseArrayOfVMicroBlogs(jsonStr, "comments");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException leaves null here, so the list is hidden without calling onMoreComplete
        // or onRefreshComplete.
        if (listComment == null) {
            CommentActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            CommentActivity.getCommentList(activity).setVisibility(View.GONE);
            return;
        }

        // An error item at index 0 marks a server error. When dealError returns false, the list
        // operation is ended and the empty view shown. In every error case nothing is stored or
        // displayed.
        if ((!listComment.isEmpty()) && (listComment.get(0).getErrorInfo() != null)) {
            if (!listComment.get(0).getErrorInfo().dealError(activity)) {
                if (CommentActivity.getPageNumber(activity) != 1)
                    CommentActivity.getCommentList(activity).onMoreComplete(true);
                else {
                    CommentActivity.getCommentList(activity).onRefreshComplete(true);
                }
                CommentActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                CommentActivity.getCommentList(activity).setVisibility(View.GONE);
            }
            return;
        }

        if (CommentActivity.getPageNumber(activity) == 1) {
            DB.getInstance(activity).insertBlog(listComment,
                    CommentActivity.getUserId(activity),
                    CommentActivity.getCommentType(activity));
        }

        activity.showCommentData(listComment);
    }
}
