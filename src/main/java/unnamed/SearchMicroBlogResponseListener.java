/*
 * Handles post-search results on the search screen. It parses the "statuses" array from the JSON
 * into ArrayOfVMicroBlog entries and passes a list with no error on its first entry to
 * handleWeiboResult. On a parse failure, or an error on the first entry, it only ends the list's
 * loading state.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.SearchActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchMicroBlogResponseListener implements Listener
{
	final SearchActivity	activity;

	public SearchMicroBlogResponseListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request)
	{
		JSONObject tempObject = (JSONObject) response;
		List tempWeibo = null;
		try
		{
			tempWeibo = ParserJson.parseArrayOfVMicroBlogs(tempObject.toString(), "statuses");
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		if(tempWeibo == null)
		{
			// The completion call matches the page that was loading: page 1 ends a refresh, and
			// any other page, such as 3, ends a load-more.
			if(SearchActivity.getWeiboPage(this.activity) == 1)
			{
				SearchActivity.getWeiboListView(this.activity).onRefreshComplete(true);
			}
			else
			{
				SearchActivity.getWeiboListView(this.activity).onMoreComplete(true);
			}
		}
		else if(!tempWeibo.isEmpty() && ((ArrayOfVMicroBlog) tempWeibo.get(0)).getErrorInfo() != null)
		{
			// Here a token request is queued when dealError returns true; in either case the
			// loading state is ended below.
			if(((ArrayOfVMicroBlog) tempWeibo.get(0)).getErrorInfo().dealError(this.activity))
			{
				this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_obtain_blog_list));
			}
			if(SearchActivity.getWeiboPage(this.activity) == 1)
			{
				SearchActivity.getWeiboListView(this.activity).onRefreshComplete(true);
			}
			else
			{
				SearchActivity.getWeiboListView(this.activity).onMoreComplete(true);
			}
		}
		else
		{
			// An empty result list also reaches here.
			SearchActivity.handleWeiboResult(this.activity, tempWeibo);
		}
	}
}
