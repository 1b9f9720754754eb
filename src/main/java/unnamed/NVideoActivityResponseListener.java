/*
 * Hands the downloaded music list to the video screen, which fills its sound list from it; the
 * response must be a JSONObject, since it is cast.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.player.NVideoActivity;

import org.json.JSONObject;

/**
 * 读取音乐列表后回调
 *
 */
public final class NVideoActivityResponseListener implements Response.Listener{
	final NVideoActivity activity;

	public NVideoActivityResponseListener(NVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		NVideoActivity.loadSounds(activity, (JSONObject)response);
	}
}
