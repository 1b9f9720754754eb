/*
 * Handles a blog-list reply for NewUnLoginActivityOld by parsing the statuses array. It then
 * either passes the first item's error to dealError or hands the whole list to showBlogs.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.NewUnLoginActivityOld;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

/**
 * 微博列表的回调方法
 */
public final class MicroBlogListListener implements Listener<Object>
{
	final NewUnLoginActivityOld activity;

	public MicroBlogListListener(NewUnLoginActivityOld activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request r)
	{
		String arg0 = (String) response;
		try
		{
			List<ArrayOfVMicroBlog> blogList = ParserJson.parseArrayOfVMicroBlogs(arg0, "statuses");
			// An error is read only from the first element; an empty list has none and goes
			// straight to showBlogs.
			if (blogList.isEmpty() == false && blogList.get(0).getErrorInfo() != null)
			{
				if (blogList.get(0).getErrorInfo().dealError(activity))
				{
					activity.addGetAccesstokenService(activity.getString(R.string.token_failed_obtain_blog_list));
				}
			}
			else
			{
				NewUnLoginActivityOld.showBlogs(activity, blogList);
			}
		}
		catch (JSONException e)
		{
			// A parse failure is only printed; showBlogs is not called.
			e.printStackTrace();
		}
	}
}
