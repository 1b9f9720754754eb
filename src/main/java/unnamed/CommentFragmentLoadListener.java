/*
 * Handles a successful comment-list response for CommentFragment. The progress bar is hidden and
 * the body is parsed into ArrayOfVMicroBlog items under "comments". Valid results go to
 * showCommentData, and results for page 1 are also stored in the local DB by user id and comment
 * type. Unlike the activity handler, it never toggles an empty view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.CommentFragment;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class CommentFragmentLoadListener implements Response.Listener {
    final CommentFragment fragment;

    public CommentFragmentLoadListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object jsonObj, Request everyRequest) {
        String jsonStr = (String) jsonObj;
        CommentFragment.getProgressBar(fragment).setVisibility(View.GONE);

        // An empty body only ends the pending load-more (page not 1) or refresh (page 1).
        if (TextUtils.isEmpty(jsonStr)) {
            if (CommentFragment.getPage(fragment) != 1)
                CommentFragment.getListView(fragment).onMoreComplete(true);
            else {
                CommentFragment.getListView(fragment).onRefreshComplete(true);
            }
            return;
        }

        List listComment = null;

        try {
            listComment = ParserJson.parseArrayOfVMicroBlogs(jsonStr, "comments");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException leaves null, and the method returns without ending the list's pending
        // refresh or load-more.
        if (listComment == null)
            return;

        // An error item first in the list means a server error. The list operation is ended only
        // when dealError returns false, and nothing is stored or shown.
        if ((!listComment.isEmpty()) && (((ArrayOfVMicroBlog) listComment.get(0)).getErrorInfo() != null)) {
            if (!((ArrayOfVMicroBlog) listComment.get(0)).getErrorInfo().dealError(fragment.getActivity()))
                if (CommentFragment.getPage(fragment) != 1)
                    CommentFragment.getListView(fragment).onMoreComplete(true);
                else {
                    CommentFragment.getListView(fragment).onRefreshComplete(true);
                }
        } else {
            if (CommentFragment.getPage(fragment) == 1) {
                DB.getInstance(fragment.getActivity()).insertBlog(listComment, CommentFragment.getUserId(fragment), CommentFragment.getCommentType(fragment));
            }

            fragment.showCommentData(listComment);
        }
    }
}
