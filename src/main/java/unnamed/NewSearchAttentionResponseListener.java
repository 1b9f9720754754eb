/*
 * Handles the reply to a follow request sent from the search screen. The reply is parsed into a
 * BooleanBean and passed, together with the type given at construction, to
 * NewSearchActivity.handleFollowResult.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class NewSearchAttentionResponseListener implements Response.Listener<Object> {
	public NewSearchAttentionResponseListener(NewSearchActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	final NewSearchActivity activity;
	/**
	 * type is never inspected here. It is handed unchanged to handleFollowResult, where its values
	 * take meaning.
	 */
	final int type;

	@Override
	public final void onResponse(Object response, Request request) {
		// The response must be a String; any other type throws ClassCastException here.
		String str = (String) response;

		BooleanBean booleanBean;
		try {
			booleanBean = ParserJson.parseAttentionOrNot(str);
			// With error info present, the result is applied only if dealError returns true;
			// without it, always. A parse failure is only logged.
			if (booleanBean.getErrorInfo() != null) {
				if (booleanBean.getErrorInfo().dealError(activity)) {
					NewSearchActivity.handleFollowResult(activity, type, booleanBean);
				}
			} else {
				NewSearchActivity.handleFollowResult(activity, type, booleanBean);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
}
