/*
 * Handles a failed background-music download for the video screen by logging the error only; the
 * screen keeps its current state and no retry is made.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.player.NVideoActivity;
import com.calnoto.weibo.utils.LogUtil;

/**
 * 加载背景音乐失败后回调
 *
 */
public final class NVideoActivityErrorListener implements Response.ErrorListener{
	final NVideoActivity activity;

	public NVideoActivityErrorListener(NVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		LogUtil.e("NVideoActivity", String.format("load background music error:%s", error));
	}
}
