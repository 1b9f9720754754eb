/*
 * Receives a page of system messages for NewNotifyActivity, parses it with ParserJson under the
 * "messages" key and passes a usable list to onNotificationsLoaded. A parse failure, a null list
 * and an error entry all end with list null, which only closes the refresh or load-more indicator.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewNotifyActivity;
import com.calnoto.weibo.bean.SystemMessage;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

/**
 * Handles a page of system messages. Page 1 is a refresh, and any other page is load more.
 */
public final class NotifyListResponseListener implements Response.Listener {
	final NewNotifyActivity activity;

	public NotifyListResponseListener(NewNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		// Hidden before parsing, so the progress bar goes away on every outcome.
		NewNotifyActivity.getProgressBar(activity).setVisibility(View.GONE);
		List list = null;
		try {
			// The cast needs a String response; any other type throws ClassCastException here.
			list = ParserJson.parseSystemMessages((String) response, "messages");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An error comes in the first entry; dealError may ask the user to log in again.
		if (list != null && !list.isEmpty() && ((SystemMessage) list.get(0)).getErrorInfo() != null) {
			if (!((SystemMessage) list.get(0)).getErrorInfo().dealError(activity))
				activity.addGetAccesstokenService(activity.getString(R.string.token_failed_notification_list));
			// Cleared so the error entry is never loaded as a message, and the indicator is closed
			// below instead.
			list = null;
		}
		if (list != null) {
			NewNotifyActivity.onNotificationsLoaded(activity, list);
		} else if (NewNotifyActivity.getPage(activity) != 1) {
			NewNotifyActivity.getListView(activity).onMoreComplete(true);
		} else {
			NewNotifyActivity.getListView(activity).onRefreshComplete(true);
		}
	}
}
