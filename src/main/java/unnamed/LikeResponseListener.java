/*
 * Applies the reply to a like toggle request. On a confirmed success it flips the blog's like
 * state, moves the count by one, swaps the icon and label on the view, and writes both values to
 * the local blog table. It then calls the adapter's resetPraising.
 */
package unnamed;

import android.content.ContentValues;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class LikeResponseListener implements Response.Listener {
	final WeiboAdapter adapter;
	final ArrayOfVMicroBlog blog;
	final TextView likeView;


	public LikeResponseListener(final WeiboAdapter adapter,
			final ArrayOfVMicroBlog blog, final TextView likeView) {
		this.adapter = adapter;
		this.blog = blog;
		this.likeView = likeView;
	}

	@Override
	public final void onResponse(Object response, Request arg1) {
		if (response != null) {
			BooleanBean be = null;
			try {
				be = ParserJson.parseBoolean(response.toString(), "result");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (be == null) {
				return;
			}
			if (be.getErrorInfo() == null) {
				if (be.getBolean()) {
					ContentValues cv = new ContentValues();
					// The stored value is the state after the toggle: a liked blog writes 0 and an
					// unliked one writes 1, matching the flip done below.
					cv.put("blogcurrentlike", blog.isCurrentLike() ? 0 : 1);
					LogUtil.i("WebboAdapter_isCurrentLike_onResponse: "
							+ blog.isCollect());
					if (blog.isCurrentLike()) {
						LogUtil.i("WebboAdapter_isCurrentLike_onResponse_if: "
								+ blog.isCurrentLike());
						// Unliking never takes the count below 0. For example, liked with 3 gives
						// 2, and a count already at 0 stays 0.
						if (blog.getLikeCount() > 0) {
							blog.setLikeCount(blog.getLikeCount() - 1);
						}
						likeView.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.like, 0, 0);
					} else {
						LogUtil.i("WebboAdapter_isCurrentLike_onResponse_else: "
								+ blog.isCurrentLike());
						if (blog.getLikeCount() >= 0) {
							blog.setLikeCount(blog.getLikeCount() + 1);
						}
						likeView.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.have_like, 0, 0);
					}
					blog.setCurrentLike(!blog.isCurrentLike());
					// A positive count is shown as a number, otherwise a fixed label string. For
					// example, unliking from 1 leaves 0, so the label appears.
					likeView.setText(blog.getLikeCount() > 0 ? String
							.valueOf(blog.getLikeCount()) : "\u8d5e");
					cv.put("bloglikecount", blog.getLikeCount());
					// The row is matched by blog id, so the cached row ends up with the same like
					// state and count as the in-memory blog.
					DB.getInstance(WeiboAdapter.getContext(adapter)).update("blog", cv,
							"blogid=?", new String[] { blog.getId() + "" });
				}
			}
		}
		// Reached for a null response, a server error, a false result or an applied toggle; a null
		// parse result returns earlier and skips this call.
		WeiboAdapter.resetPraising(adapter);

	}
}
