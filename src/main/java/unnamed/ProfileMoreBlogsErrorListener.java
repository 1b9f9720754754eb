/*
 * Runs when a request for more blogs fails. It hides the loading progress, calls clearBlogLoading
 * and sets the footer to a fixed failure text. Only when the page number is 1 does it show the
 * empty layout and detach the list adapter, so a failure on a later page keeps the items already
 * loaded on screen.
 */
package unnamed;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyProfileFragment;

public final class ProfileMoreBlogsErrorListener
        implements Response.ErrorListener
{
    final MyProfileFragment fragment;

    public ProfileMoreBlogsErrorListener(MyProfileFragment profilefragment)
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
            MyProfileFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
            MyProfileFragment.getBlogListView(fragment).setAdapter(null);
        }
        MyProfileFragment.getFootLoadingText(fragment).setText("\u52A0\u8F7D\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }
}
