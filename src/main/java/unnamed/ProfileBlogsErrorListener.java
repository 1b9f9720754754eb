/*
 * Runs when a blog-list request fails. It hides the loading progress, calls clearBlogLoading and
 * sets the footer to a fixed failure text. Only when the failed page is the first does it detach
 * the list adapter and show the empty layout, so a failure on a later page keeps the items already
 * shown.
 */
package unnamed;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyProfileFragment;

public final class ProfileBlogsErrorListener
        implements Response.ErrorListener
{
    final MyProfileFragment fragment;

    public ProfileBlogsErrorListener(MyProfileFragment profilefragment)
    {
        super();
        fragment = profilefragment;
    }

    public final void onErrorResponse(VolleyError volleyerror, Request request)
    {
        MyProfileFragment.getLoadingProgress(fragment).setVisibility(View.GONE);
        MyProfileFragment.clearBlogLoading(fragment);
        if(MyProfileFragment.getPageNumber(fragment) == 1)
        {
            MyProfileFragment.getBlogListView(fragment).setAdapter(null);
            MyProfileFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
        }
        MyProfileFragment.getFootLoadingText(fragment).setText("\u52A0\u8F7D\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }
}
