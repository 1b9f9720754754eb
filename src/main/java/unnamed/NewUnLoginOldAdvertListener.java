/*
 * Parses an advert response into NewUnLoginActivityOld's advert list, then either requests a new
 * access token or shows the adverts. The list is stored on the activity before any check, and
 * every later step reads it back through getAdvertList, so the activity holds the only shared
 * state.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.NewUnLoginActivityOld;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * NewUnLoginActivityOld的service回调方法
 *
 */
public final class NewUnLoginOldAdvertListener implements Listener<Object> {
	/**
	 * Activity whose advert list this callback writes and reads; it is set once in the
	 * constructor.
	 */
	final NewUnLoginActivityOld activity;

	public NewUnLoginOldAdvertListener(NewUnLoginActivityOld activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request r) {
		// A JSONException leaves the advert list from any earlier response in place, and the
		// checks below then act on that list.
		try {
			NewUnLoginActivityOld.setAdvertList(activity, ParserJson.getHotRecommendAdverts((response.toString())));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null list skips both branches, so nothing is shown and no token is requested.
		if (NewUnLoginActivityOld.getAdvertList(activity) != null) {
			// When the first advert has error info and dealError returns true, an access-token
			// request is queued instead of showing adverts. An empty list is still shown.
			if (NewUnLoginActivityOld.getAdvertList(activity).isEmpty() == false
					&& NewUnLoginActivityOld.getAdvertList(activity).get(0).getErrorInfo() != null
					&& NewUnLoginActivityOld.getAdvertList(activity).get(0).getErrorInfo().dealError(activity)) {
				activity.addGetAccesstokenService(activity.getString(R.string.token_failed_obtain_blog_list));
			} else {
				NewUnLoginActivityOld.showAdverts(activity, NewUnLoginActivityOld.getAdvertList(activity));
			}
		}
	}

}
