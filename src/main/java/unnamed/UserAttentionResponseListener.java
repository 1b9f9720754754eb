/*
 * Applies the server's answer to a follow change to one row. It dismisses the adapter's progress
 * dialog, then parses the reply into a BooleanBean. The result goes, with the row's position, user
 * and views, to UserAdapter.handleFollowResult.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * Handles the reply to a follow change. The response must be a String holding JSON.
 */
public final class UserAttentionResponseListener implements Response.Listener {
	final UserAdapter adapter;
	/**
	 * The row's position, user and views are captured when the listener is created and passed on
	 * unchanged.
	 */
	final int position;
	final ArrayOfVUser user;
	final ImageView imageView;
	final TextView textView;

	public UserAttentionResponseListener(final UserAdapter adapter,
			final int position, final ArrayOfVUser user,
			final ImageView imageView, final TextView textView) {
		this.adapter = adapter;
		this.position = position;
		this.user = user;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	public final void onResponse(Object response, Request arg1) {
		// A non-String response fails this cast before the dialog is dismissed.
		String str = (String) response;
		// The progress dialog closes on every reply, even one that fails to parse below.
		if (UserAdapter.getProgressDialog(adapter) != null)
			UserAdapter.getProgressDialog(adapter).dismiss();
		BooleanBean booleans;
		try {
			booleans = ParserJson.parseAttentionOrNot(str);
			// The result is dropped only when dealError returns false.
			if (booleans.getErrorInfo() != null) {
				if (!booleans.getErrorInfo().dealError(UserAdapter.getContext(adapter)))
					return;
			}
			// This call is reached on a clean reply and also when dealError has handled the
			// reply's error.
			UserAdapter.handleFollowResult(adapter, position, user, booleans, imageView,
					textView);
		} catch (JSONException e) {
			// A malformed reply leaves the views unchanged.
			e.printStackTrace();
		}

	}
}
