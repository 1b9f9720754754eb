/*
 * Handles a page of the profile's blog list, parsed from the "statuses" array of the reply. An
 * empty body returns at once, and a parse failure only hides the progress bar and calls
 * clearBlogLoading. When the first item carries error info, that goes to dealError, and a true
 * result requests an access token. Otherwise an empty page marks the data as loaded and shows the
 * empty layout with a footer text chosen by page number, the first page of tab 0 is cached, and
 * the items are appended.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class ProfileBlogsListener
        implements Response.Listener
{
    final MyProfileFragment fragment;

    public ProfileBlogsListener(MyProfileFragment profilefragment)
    {
        super();
        fragment = profilefragment;
    }

    public final void onResponse(Object obj, Request request)
    {
        obj = (String)obj;
        // Unlike the JSON-failure path below, a null or empty body returns without hiding the
        // progress bar or calling clearBlogLoading.
        if(obj == null || "".equals(obj))
        {
            return;
        }
        List list = null;
        try
        {
            list = ParserJson.parseArrayOfVMicroBlogs(((String) (obj)), "statuses");
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        // A JSON failure leaves list null. The progress bar is hidden and clearBlogLoading
        // is called on this path.
        if(list == null)
        {
            MyProfileFragment.getLoadingProgress(fragment).setVisibility(View.GONE);
            MyProfileFragment.clearBlogLoading(fragment);
            return;
        }
        // A server error comes back as the first parsed element; on this branch none of the
        // loading UI further down is updated.
        if(!list.isEmpty() && ((ArrayOfVMicroBlog)list.get(0)).getErrorInfo() != null)
        {
            if(((ArrayOfVMicroBlog)list.get(0)).getErrorInfo().dealError(fragment))
            {
                fragment.addGetAccesstokenService(fragment.getString(R.string.token_failed_obtain_blog_list));
            }
        } else
        {
            // Page 1 and later pages are told apart only by their footer text; both mark the data
            // as loaded and show the empty layout.
            if(MyProfileFragment.getPageNumber(fragment) == 1 && list.isEmpty())
            {
                MyProfileFragment.markDataLoaded(fragment);
                MyProfileFragment.getFootLoadingText(fragment).setText("\u6682\u65E0\u6570\u636E");
                MyProfileFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
            }
            if(MyProfileFragment.getPageNumber(fragment) > 1 && list.isEmpty())
            {
                MyProfileFragment.markDataLoaded(fragment);
                MyProfileFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
                MyProfileFragment.getFootLoadingText(fragment).setText("\u5DF2\u5168\u90E8\u52A0\u8F7D");
            }
            // Only the first page of the first tab is cached locally
            if(MyProfileFragment.getPageNumber(fragment) == 1 && MyProfileFragment.getCurrentTab(fragment) == 0)
            {
                DB.getInstance(fragment).insertBlog(list, MyProfileFragment.getUserInfo(fragment).getUserID(), 1);
            }
            // Items are appended even when the list is empty, and markHasLocalBlogs runs on every
            // reply that is not an error.
            MyProfileFragment.appendBlogItems(fragment, list);
            MyProfileFragment.getLoadingProgress(fragment).setVisibility(View.GONE);
            MyProfileFragment.clearBlogLoading(fragment);
            MyProfileFragment.markHasLocalBlogs(fragment);
        }
    }
}
