/*
 * Counterpart of NewUnLoginNetLiveListResponseListener for failed live-list requests. It touches
 * no activity state, so no empty view or retry follows a failure.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.utils.LogUtil;

//直播列表请求错误
public final class NewUnLoginNetLiveListErrorListener implements Response.ErrorListener {
	public NewUnLoginNetLiveListErrorListener(NewUnLoginActivity activity) {
		this.activity = activity;
	}

	final NewUnLoginActivity activity;

	@Override
	public final void onErrorResponse(VolleyError error, Request<?> request) {
		// Only logs the error; the list and adapter keep whatever they showed before.
		LogUtil.e("URL_NET_LIVE error:" + error);
	}

}
