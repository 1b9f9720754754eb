/*
 * Refreshes the single blog shown in DetailBlogActivity from a response parsed under "statuses".
 * The progress bar is hidden first. A valid blog replaces the stored one, and refreshCounts then
 * updates the displayed counts.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.DetailBlogActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class DetailBlogSingleListener implements Response.Listener {
    final DetailBlogActivity activity;

    public DetailBlogSingleListener(DetailBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object jsonObj, Request everyRequest) {
        String jsonObject = (String) jsonObj;

        DetailBlogActivity.getProgressBar(activity).setVisibility(View.GONE);

        if ((!TextUtils.isEmpty(jsonObject))) {
            ArrayOfVMicroBlog result = null;
            try {
                result = ParserJson.parseArrayOfVMicroBlogSingle(jsonObject, "statuses");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (result != null) {
                // With error info, a token refresh is started only when dealError returns true. An
                // empty body or a parse failure does nothing more.
                if (result.getErrorInfo() != null) {
                    if (result.getErrorInfo().dealError(activity))
                        activity.addGetAccesstokenService(activity.getString(R.string.token_failed_obtain_blog_list));
                } else {
                    // The blog is cleared to null before the new one is set, then the counts are
                    // redrawn from it.
                    DetailBlogActivity.setBlog(activity, (ArrayOfVMicroBlog) null);
                    DetailBlogActivity.setBlog(activity, result);
                    DetailBlogActivity.refreshCounts(activity);
                }
            }
        }
    }
}
