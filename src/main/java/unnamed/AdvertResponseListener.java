/*
 * Handles the advert-list reply for NewUnLoginActivity. The response string is parsed into the
 * activity's advert list, and then either a new access token is requested or the adverts are
 * shown. The first entry's error info decides which of these two paths is taken.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

//广告列表请求结果处理
public final class AdvertResponseListener implements Response.Listener<Object> {
	public AdvertResponseListener(NewUnLoginActivity activity) {
		this.activity = activity;
	}

	final NewUnLoginActivity activity;

	@Override
	public final void onResponse(Object response, Request request) {
		String str = (String) response;
		LogUtil.i("NewUnLoginActivity_addAdvert_arg0 :" + str.toString());
		try {
			// If parsing throws, the setter is skipped and the checks below read the list as it
			// was before this reply.
			NewUnLoginActivity.setAdvertList(activity, ParserJson.getHotRecommendAdverts(str.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (NewUnLoginActivity.getAdvertList(activity) != null) {
			// A non-null error on the first item whose dealError returns true starts an
			// access-token request instead of showing the list. Every other case, including an
			// empty list, goes to showAdverts.
			if (NewUnLoginActivity.getAdvertList(activity).isEmpty() == false && NewUnLoginActivity.getAdvertList(activity).get(0).getErrorInfo() != null
					&& NewUnLoginActivity.getAdvertList(activity).get(0).getErrorInfo().dealError(activity)) {
				activity.addGetAccesstokenService(activity.getString(R.string.token_failed_obtain_blog_list));
			} else {
				NewUnLoginActivity.showAdverts(activity, NewUnLoginActivity.getAdvertList(activity));
			}
		}
	}

}
