/*
 * Handles a page of items parsed under "statuses" for DetailBlogActivity. Results go into the
 * activity's comment list, are paged by the repost counter, and the adapter is built in mode 1.
 * Page 1 replaces the list and later pages append. After any outcome other than a server error,
 * the progress bar and bottom panel are hidden and the top panel shown.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.DetailBlogActivity;
import com.calnoto.weibo.adapter.AttachBlogAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class DetailBlogStatusesListener implements Response.Listener {
    final DetailBlogActivity activity;

    public DetailBlogStatusesListener(DetailBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object jsonObj, Request everyRequest) {
        String jsonObject = (String) jsonObj;

        if ((!TextUtils.isEmpty(jsonObject))) {
            List list = null;
            try {
                list = ParserJson.parseArrayOfVMicroBlogs(jsonObject, "statuses");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A server error returns early without hiding the progress bar. When dealError returns
            // false, a token refresh starts with the comment-list message.
            if ((list != null) && (!list.isEmpty()) && (((ArrayOfVMicroBlog) list.get(0)).getErrorInfo() != null)) {
                if (!((ArrayOfVMicroBlog) list.get(0)).getErrorInfo().dealError(activity)) {
                    activity.addGetAccesstokenService(activity.getString(R.string.token_refresh_comment_list));
                }
                return;
            }

            if (list != null) {
            if (DetailBlogActivity.getRepostPage(activity) == 1)
                DetailBlogActivity.getCommentList(activity).removeAll(DetailBlogActivity.getCommentList(activity));

            DetailBlogActivity.getCommentList(activity).addAll(list);
            DetailBlogActivity.setAttachAdapter(activity, new AttachBlogAdapter(activity, DetailBlogActivity.getCommentList(activity), DetailBlogActivity.getBlog(activity), 1));
            DetailBlogActivity.getBlogListView(activity).setAdapter(DetailBlogActivity.getAttachAdapter(activity));

            // The repost page advances only after a parsed list, empty or not, has been added.
            DetailBlogActivity.incrementRepostPage(activity);
            }
        }
        DetailBlogActivity.getProgressBar(activity).setVisibility(View.GONE);
        DetailBlogActivity.getBottomPanel(activity).setVisibility(View.GONE);
        DetailBlogActivity.getTopPanel(activity).setVisibility(View.VISIBLE);
    }
}
