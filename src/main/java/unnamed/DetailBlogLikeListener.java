/*
 * Applies the server's answer to a like or unlike request for one blog shown in
 * DetailBlogActivity. It acts only when the parsed "result" is true and carries no error. It then
 * flips the blog's like state, adjusts its like count and swaps the praise icon. Both values are
 * written to the "blog" table by blog id, and the new count is shown in the top and bottom panels.
 * Any other answer changes nothing.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.ContentValues;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.DetailBlogActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class DetailBlogLikeListener implements Response.Listener {
    final ArrayOfVMicroBlog blog;
    final DetailBlogActivity activity;

    public DetailBlogLikeListener(DetailBlogActivity act, ArrayOfVMicroBlog blog) {
        this.activity = act;
        this.blog = blog;
    }

    @Override
    public final void onResponse(Object jsonObj, Request everyRequest) {
        if (jsonObj != null) {
            BooleanBean result = null;
            try {
                result = ParserJson.parseBoolean(jsonObj.toString(), "result");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ((result != null) && (result.getErrorInfo() == null) && (result.getBolean() == true)) {
                ContentValues contentVaules = new ContentValues();
                // Stores the state after the toggle: a blog that is liked now writes 0, an unliked
                // one writes 1.
                contentVaules.put("blogcurrentlike", Integer.valueOf(blog.isCurrentLike() ? 0 : 1));
                if (blog.isCurrentLike()) {
                    // The count never drops below zero. For example, unliking with count 5 gives 4
                    // and the plain praise icon; liking with 5 gives 6 and the praised icon.
                    if (blog.getLikeCount() > 0) {
                        blog.setLikeCount(blog.getLikeCount() - 1);
                    }
                    DetailBlogActivity.getPraiseIcon(activity).setBackgroundResource(R.drawable.praise_new_img);
                } else {
                    if (blog.getLikeCount() >= 0) {
                        blog.setLikeCount(blog.getLikeCount() + 1);
                    }
                    DetailBlogActivity.getPraiseIcon(activity).setBackgroundResource(R.drawable.bg_blog_item_praised);
                }

                blog.setCurrentLike(!blog.isCurrentLike());

                contentVaules.put("bloglikecount", Integer.valueOf(blog.getLikeCount()));
                DB.getInstance(activity).update("blog", contentVaules, "blogid=?", new String[]{blog.getId() + ""});

                DetailBlogActivity.getTopLikeCountView(activity).setText(blog.getLikeCount() + "");
                DetailBlogActivity.getBottomLikeCountView(activity).setText(blog.getLikeCount() + "");
            }
        }
    }
}
