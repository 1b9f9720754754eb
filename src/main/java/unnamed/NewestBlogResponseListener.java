/*
 * Decides from the newest followed blog whether to show the new-blog badge. The "statuses" array
 * is parsed into blogs, and the first blog's id is compared with the id saved in preferences for
 * the current account. A mismatch shows the badge and loads that blog author's 100x100 picture
 * into the avatar view, while a match hides the badge.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewFoundFragment;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONObject;

public final class NewestBlogResponseListener implements Response.Listener<JSONObject> {

    final NewFoundFragment fragment;

    public NewestBlogResponseListener(final NewFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response, Request request) {
        JSONObject statuses = response;
        LogUtil.e("MainActivity getFollowUserPicUrl e = " + statuses.toString());
        try {
            List<ArrayOfVMicroBlog> ms = ParserJson.parseArrayOfVMicroBlogs(statuses.toString(), "statuses");
            if (ms != null) {
                // The code goes on only when the list is empty or the first blog has no error
                // info; an empty list then fails the size check below and leaves the badge
                // untouched.
                if (ms.isEmpty() || ms.get(0).getErrorInfo() == null) {
                    if (ms.size() > 0) {
                        int newBlogId = ms.get(0).getId();
                        String key = "newestBlogId" + MainConstants.getAccount().getUserId();
                        // The saved id is read as a long with a default of 0 and narrowed to int
                        // before the comparison; for example, a saved 42 and a newest 57 differ,
                        // so the badge is shown.
                        if ((int) NewFoundFragment.getPreferences(fragment).getLong(key, 0) != newBlogId)
                        {
                            NewFoundFragment.getNewBlogBadge(fragment).setVisibility(View.VISIBLE);
                            ArrayOfVUser userTemp = ms.get(0).getUser();
                            if (userTemp != null) {
                                NewFoundFragment.setFollowerPicUrl(fragment, userTemp.getUserPicUrl(100,100));
                                GlideUtils.displayImage(NewFoundFragment.getFollowerPicUrl(fragment),
                                        NewFoundFragment.getAvatarView(fragment));
                            }
                        } else {
                            NewFoundFragment.getNewBlogBadge(fragment).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            // Any failure in parsing or in the view updates is only logged.
            LogUtil.e("MainActivity getFollowUserPicUrl e = " + e.getMessage());
        }
    }
}
