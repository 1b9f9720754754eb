/*
 * Handles a page of items parsed under "comments" for DetailBlogActivity. It stores them in the
 * activity's repost list and rebuilds the attached list adapter in mode 0. Page 1 replaces the
 * list, later pages append, and the comment page counter then advances. In every outcome except a
 * server error, the bottom panel is hidden, the top panel shown and the progress bar hidden.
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

public final class DetailBlogLoadListener implements Response.Listener {
    final DetailBlogActivity activity;

    public DetailBlogLoadListener(DetailBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object jsonObj, Request everyRequest) {
        String jsonObject = (String) jsonObj;

        if ((!TextUtils.isEmpty(jsonObject))) {
            List list = null;
            try {
                list = ParserJson.parseArrayOfVMicroBlogs(jsonObject, "comments");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ((list != null) && (!list.isEmpty()) && (((ArrayOfVMicroBlog) list.get(0)).getErrorInfo() != null)) {
                // A server error returns early, so the panels and progress bar are left untouched.
                // When dealError returns false, a token refresh is started with the comment-list
                // message.
                if (!((ArrayOfVMicroBlog) list.get(0)).getErrorInfo().dealError(activity)) {
                    activity.addGetAccesstokenService(activity.getString(R.string.token_refresh_comment_list));
                }
                return;
            }

            if (list != null) {
                if (DetailBlogActivity.getCommentPage(activity) == 1)
                    DetailBlogActivity.getRepostList(activity).removeAll(DetailBlogActivity.getRepostList(activity));

                DetailBlogActivity.getRepostList(activity).addAll(list);
                // A new adapter is built for each page instead of the old one being notified, and
                // the list view is pointed at it.
                DetailBlogActivity.setAttachAdapter(activity, new AttachBlogAdapter(activity, DetailBlogActivity.getRepostList(activity), DetailBlogActivity.getBlog(activity), 0));
                DetailBlogActivity.getBlogListView(activity).setAdapter(DetailBlogActivity.getAttachAdapter(activity));

                DetailBlogActivity.incrementCommentPage(activity);
            }
        }
        DetailBlogActivity.getBottomPanel(activity).setVisibility(View.GONE);
        DetailBlogActivity.getTopPanel(activity).setVisibility(View.VISIBLE);
        DetailBlogActivity.getProgressBar(activity).setVisibility(View.GONE);
    }
}
