/*
 * Volley success callback that takes the work and school reply as a String, parses it into the
 * activity's state and picks one of three outcomes: error handling, loading the fellow list, or
 * showing the fellow layout. On the list path it installs refresh and more listeners that both
 * hold this listener, so later events reach the same activity.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * Handles the work and school info response of FriendsActivity and starts
 * loading the school fellows when a school is known.
 * 
 */
public final class FriendsWorkSchoolResponseListener implements Listener {

	final FriendsActivity activity;

	public FriendsWorkSchoolResponseListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object o, Request request) {
		// Assumes a string request; any other response type throws ClassCastException before any
		// view changes.
		String response = (String) o;
		// A null response only hides the loading view.
		if (response != null)
			try {
				FriendsActivity.setWorkAndSchool(activity,
						ParserJson.parseWorkAndSchool(response));
				// When errorInfo is present and dealError returns false, a new access token is
				// requested with an empty argument.
				if (FriendsActivity.getWorkAndSchool(activity) != null
						&& FriendsActivity.getWorkAndSchool(activity)
								.getErrorInfo() != null) {
					if (!FriendsActivity.getWorkAndSchool(activity)
							.getErrorInfo().dealError(activity))
						activity.addGetAccesstokenService("");

					// The loading view is hidden whatever dealError returned.
					FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
				} else if (FriendsActivity.getWorkAndSchool(activity)
						.getSchools() != null
						&& !FriendsActivity.getWorkAndSchool(activity)
								.getSchools().isEmpty()
						&& FriendsActivity.getWorkAndSchool(activity)
								.getSchools().get(0) != null) {
					// A non-null first school switches to the list and installs the fellow refresh
					// and more listeners before the first request.
					FriendsActivity.getFellowLayout(activity).setVisibility(View.GONE);
					FriendsActivity.getListView(activity).setVisibility(View.VISIBLE);
					FriendsActivity.setLoading(activity, true);
					FriendsActivity.getListView(activity).setOnRefreshListener(
							new FriendsWorkSchoolRefreshListener(this));
					FriendsActivity.getListView(activity).setOnMoreListener(
							new FriendsWorkSchoolMoreListener(this));
					// Sent only after both listeners are set, so a refresh or more event during
					// this request already goes to them.
					FriendsActivity.requestSchoolFellows(activity);
				} else {
					// With no usable school, the fellow layout is shown instead of the list.
					FriendsActivity.setLoading(activity, false);
					// Loading is cleared first, since no fellow request follows on this path.
					FriendsActivity.getFellowLayout(activity).setVisibility(View.VISIBLE);
					FriendsActivity.getListView(activity).setVisibility(View.GONE);
					FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				// A parse error only prints the trace, and the loading view is left as it was.
				e.printStackTrace();
			}
		else
			FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
	}

}
