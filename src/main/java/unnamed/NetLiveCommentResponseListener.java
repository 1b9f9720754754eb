/*
 * Parses a topic-microblog response into ArrayOfVMicroBlog entries, adds them to the fragment's
 * comment list and redraws it. On page 1 the list is cleared before adding, and on later pages the
 * batch is appended.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.fragments.NetLiveCommentFragment;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetLiveCommentResponseListener implements Listener
{
	final NetLiveCommentFragment fragment;

	public NetLiveCommentResponseListener(NetLiveCommentFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response, Request info)
	{
		JSONObject json = (JSONObject) response;
		LogUtil.i("getLiveWeb_arg0:" + json);

		try
		{
			// Called before parsing, so the refresh state closes even when parsing throws. A
			// throw, however, skips showComments.
			NetLiveCommentFragment.completeRefresh(fragment);
			// 获取列表返回值
			ArrayList<ArrayOfVMicroBlog> beans = (ArrayList<ArrayOfVMicroBlog>) ParserJson.parseTopicWeibo(json.toString()).getArrayOfVMicroBlogs();
			
			// A batch counts only if it is non-empty and its first entry has no error info.
			// Otherwise load-more ends with false and the page stays put.
			if (beans != null && !beans.isEmpty() && beans.get(0).getErrorInfo() == null)
			{
				if (NetLiveCommentFragment.getPage(fragment) == 1)
				{
					NetLiveCommentFragment.getList(fragment).clear();
				}
				NetLiveCommentFragment.getList(fragment).addAll(beans);
				NetLiveCommentFragment.nextPage(fragment);
			}
			else
			{
				NetLiveCommentFragment.getListView(fragment).onMoreComplete(false);
			}
			
			NetLiveCommentFragment.showComments(fragment, NetLiveCommentFragment.getList(fragment));// 显示评论
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			LogUtil.e("parseTopicWeibo error:" + e.getMessage());
		}
		
		
	}

}
