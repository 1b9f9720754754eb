/*
 * On a failed comment request, ends the refresh state and redraws the comments already held, so
 * earlier pages stay on screen, then logs the error.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.fragments.NetLiveCommentFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveCommentErrorListener implements ErrorListener 
{
	final NetLiveCommentFragment fragment;

	public NetLiveCommentErrorListener(NetLiveCommentFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request info)
	{
		NetLiveCommentFragment.completeRefresh(fragment);
		NetLiveCommentFragment.showComments(fragment, NetLiveCommentFragment.getList(fragment));// 显示评论
		error.printStackTrace();
		LogUtil.e("getLiveWeb error:" + error.getMessage());
	}
	
}
