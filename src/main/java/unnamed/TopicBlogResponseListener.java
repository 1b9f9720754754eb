/*
 * Takes a topic blog reply for the explore fragment and keeps it only if it answers the request
 * stored for the selected tab. A parse failure or an error entry ends the list's pending states. A
 * successful page is appended to that tab's cache, saved when it is the first page, and handed to
 * showBlogPage with its post count.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.ExploreFragment;
import com.calnoto.weibo.bean.TopicBlog;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicBlogResponseListener implements Response.Listener {
	final ExploreFragment fragment;
	
	public TopicBlogResponseListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		JSONObject jason = (JSONObject)response;
		int c = ExploreFragment.getNineBlogNavigation(fragment).getCurrentSelected();
		// Ignore responses that do not belong to the currently selected tab
		if (ExploreFragment.getRequestMap(fragment).get(c) == request) {
			TopicBlog blog = null;
			try {
				blog = ParserJson.parseTopicWeibo(jason.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (blog == null) {
				ExploreFragment.getNineBlogList(fragment).onRefreshComplete(true);
				ExploreFragment.getNineBlogList(fragment).onMoreComplete(true);
			}else if (blog.getErrorInfo()!=null) {
				boolean dealed = blog.getErrorInfo().dealError(fragment);
				if (!dealed)
					fragment.addGetAccesstokenService(fragment.getString(R.string.token_failed_topic_list));
				ExploreFragment.getNineBlogList(fragment).onRefreshComplete(true);
				ExploreFragment.getNineBlogList(fragment).onMoreComplete(true);
			}else {
				ArrayList blogs = (ArrayList) blog.getArrayOfVMicroBlogs();
				if (ExploreFragment.getBlogListCache(fragment).get(c) == null) {
					ExploreFragment.getBlogListCache(fragment).put(c, new ArrayList());
				}
				((ArrayList) ExploreFragment.getBlogListCache(fragment).get(c)).addAll(blogs);
				// For example, with tab 3 on page 1 the new posts both fill the cache and go to
				// saveBlogs; on page 2 they are only appended.
				if (ExploreFragment.getPageNumbers(fragment)[c] == 1) {
					ExploreFragment.saveBlogs(fragment, blogs);
				}
				ExploreFragment.showBlogPage(fragment, blogs.size(), c);		
			}			
		}
	}
}
