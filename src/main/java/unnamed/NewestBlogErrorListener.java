/*
 * Handles a failed newest-blog request by logging only the Volley error's text; the new-blog badge
 * and the avatar keep whatever state they already had.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewFoundFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class NewestBlogErrorListener implements Response.ErrorListener {

    final NewFoundFragment fragment;

    public NewestBlogErrorListener(final NewFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, Request request) {
        LogUtil.e("MainActivity getFollowUserPicUrl e = " + volleyError.toString());
    }
}
