/*
 * Handles the server reply to a like toggle. Only a parsed result with no error info and a true
 * value changes anything. The stored state, count change and icon all follow from the flag as it
 * was before the toggle, and the blog row is written last with both columns.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.ContentValues;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * Applies a successful like toggle from the server. It flips the local like flag, adjusts the
 * count, updates the view and updates the "blog" table row.
 */
public final class BlogHolderLikeResponseListener implements Response.Listener {
	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;
	final  TextView likeView;

	public BlogHolderLikeResponseListener(BlogHolder holder, ArrayOfVMicroBlog blog, TextView likeView) {
		this.holder = holder;
		this.blog = blog;
		this.likeView = likeView;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		// A null response is ignored. Otherwise response.toString is what gets parsed.
		if (null != response) {
			BooleanBean praise = null;
			try {
				praise = ParserJson.parseBoolean(response.toString(), "result");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// A parse failure leaves praise null. In that case, or with error info or a false
			// result, nothing changes locally.
			if (praise != null && praise.getErrorInfo() == null) {
				if (praise.getBolean()) {

					ContentValues likeCV = new ContentValues();
					// Stores the new state, computed before the flag flips. A blog that was not
					// liked is stored as 1.
					likeCV.put("blogcurrentlike", blog.isCurrentLike() ? 0 : 1);
					
					if (blog.isCurrentLike()) {
						// The count never goes below 0. For example, unliking at 0 leaves 0 and
						// unliking at 3 gives 2.
						if (blog.getLikeCount() > 0) {
							blog.setLikeCount(blog.getLikeCount() - 1);
						}
						// The not-yet-praised icon is shown when the blog was liked before this
						// reply.
						likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bg_blog_item_praise, 0, 0);
					} else {
						// A new like adds one to any count of 0 or more; a negative count is left
						// unchanged.
						if (blog.getLikeCount() >= 0) {
							blog.setLikeCount(blog.getLikeCount() + 1);
						}
						likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bg_blog_item_praised, 0, 0);
					}
					
					// The flag flips only after the branch above, because that branch reads the
					// old value to choose the count change and icon.
					blog.setCurrentLike(blog.isCurrentLike() ? false : true);
					// The number is shown only when it is positive. Otherwise the "赞" label is
					// shown.
					likeView.setText(blog.getLikeCount() > 0 ? String.valueOf(blog.getLikeCount()) : "赞");
					// The count is stored after it changes, so liking at 0 puts 1 in both the
					// label and the row, while unliking at 1 stores 0 and shows 赞.
					likeCV.put("bloglikecount", blog.getLikeCount());

					// The row is matched by the blog id turned into a string.
					DB.getInstance(BlogHolder.getContext(holder)).update("blog", likeCV, "blogid=?", new String[] {blog.getId() + ""});
				}
			}
		}
	}
}
