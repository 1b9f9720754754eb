/*
 * Handles a later load of the profile blog list by parsing obj.toString() for the "statuses"
 * array. A parse failure hides the progress bar, calls clearBlogLoading and returns. When the
 * first item carries error info, that goes to dealError, and a true result requests an access
 * token before returning. Otherwise an empty page marks the data as loaded and shows the empty
 * layout with a footer text that depends on the page number, then the items are appended and the
 * loading state is cleared.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class ProfileMoreBlogsListener
        implements Response.Listener
{
    final MyProfileFragment fragment;

    public ProfileMoreBlogsListener(MyProfileFragment profilefragment)
    {
        super();
        fragment = profilefragment;
    }

    public final void onResponse(Object obj, Request request)
    {
        List list = null;
        try
        {
            // Unlike the first-load listener, this one never writes the parsed list to the local
            // database.
            list = ParserJson.parseArrayOfVMicroBlogs(obj.toString(), "statuses");
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        if(list == null)
        {
            MyProfileFragment.getLoadingProgress(fragment).setVisibility(View.GONE);
            MyProfileFragment.clearBlogLoading(fragment);
            return;
        }
        if(!list.isEmpty() && ((ArrayOfVMicroBlog)list.get(0)).getErrorInfo() != null)
        {
            if(((ArrayOfVMicroBlog)list.get(0)).getErrorInfo().dealError(fragment))
            {
                fragment.addGetAccesstokenService(fragment.getString(R.string.token_failed_obtain_blog_list));
            }
            return;
        }
        // Both empty checks read the current page number, so an empty first page and an empty
        // later page differ only in the footer text they set.
        if(MyProfileFragment.getPageNumber(fragment) == 1 && list.isEmpty())
        {
            MyProfileFragment.markDataLoaded(fragment);
            MyProfileFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
            MyProfileFragment.getFootLoadingText(fragment).setText("\u6682\u65E0\u6570\u636E");
        }
        if(MyProfileFragment.getPageNumber(fragment) > 1 && list.isEmpty())
        {
            MyProfileFragment.markDataLoaded(fragment);
            MyProfileFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
            MyProfileFragment.getFootLoadingText(fragment).setText("\u5DF2\u5168\u90E8\u52A0\u8F7D");
        }
        MyProfileFragment.appendBlogItems(fragment, list);
        MyProfileFragment.getLoadingProgress(fragment).setVisibility(View.GONE);
        MyProfileFragment.clearBlogLoading(fragment);
        MyProfileFragment.markHasLocalBlogs(fragment);
    }
}
