/*
 * Handles a page of hot-recommend blogs from the "statuses" field. An error in the first element
 * goes to dealError and ends the loading indicator. Otherwise the page is appended to the
 * fragment's list, and page 1 is also cached in the database under the current account. The cast
 * assumes the response is a String.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.HotRecommendFragment;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class HotRecommendBlogListener implements Response.Listener
{
    public HotRecommendBlogListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    
    public final void onResponse(Object response, Request request)
    {
        String s = (String)response;
        try
        {
            // A JSONException skips everything below, so no list indicator is completed for this
            // response.
            List list = ParserJson.parseArrayOfVMicroBlogs(s, "statuses");
            if(!list.isEmpty() && ((ArrayOfVMicroBlog)list.get(0)).getErrorInfo() != null)
            {
                // A true result from dealError requests a new token with the blog-list failure
                // message. The indicator is completed either way.
                if(((ArrayOfVMicroBlog)list.get(0)).getErrorInfo().dealError(hotRecommendFragment))
                      hotRecommendFragment.addGetAccesstokenService(hotRecommendFragment.getString(R.string.token_failed_obtain_blog_list));
                if(HotRecommendFragment.getPageIndex(hotRecommendFragment) == 1)
                    HotRecommendFragment.getListView(hotRecommendFragment).onRefreshComplete(true);
                else
                    HotRecommendFragment.getListView(hotRecommendFragment).onMoreComplete(true);
            } else
            {
                // An empty page passes false to onMoreComplete and a non-empty one passes true.
                // This runs on page 1 as well.
                if(list.isEmpty())
                     HotRecommendFragment.getListView(hotRecommendFragment).onMoreComplete(false);
                else
                    HotRecommendFragment.getListView(hotRecommendFragment).onMoreComplete(true);
                // An empty page 1 also completes the refresh, so both indicators stop.
                if(list.isEmpty() && HotRecommendFragment.getPageIndex(hotRecommendFragment) == 1)
                    HotRecommendFragment.getListView(hotRecommendFragment).onRefreshComplete(true);
                if(list.size() > 0)
                {
                    if(HotRecommendFragment.getPageIndex(hotRecommendFragment) == 1)
                    {
                        // Only page 1 is written to the database, with the current account's user
                        // id and the constant 9. Later pages are only appended in memory.
                        DB.getInstance(hotRecommendFragment).insertBlog(list, MainConstants.getAccount().getUserId(), 9);
                        HotRecommendFragment.getListView(hotRecommendFragment).onRefreshComplete(true);
                    }
                    HotRecommendFragment.appendWeibos(hotRecommendFragment,list);
                }
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    final HotRecommendFragment hotRecommendFragment;
}
