/*
 * Turns a contacts response into the user list of FriendsActivity: page 1 replaces the list, later
 * pages append, and the page counter advances after each handled result. An empty result turns
 * refresh off, and a JSON error resets the list and page. The AddressBookAdapter is created on
 * first data and reused afterwards.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

/**
 * Fills the contacts list of FriendsActivity from the server response.
 * 
 */
public final class ContactsResponseListener implements Listener {

	final FriendsActivity activity;

	public ContactsResponseListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object o, Request request) {
		String response = (String) o;
		FriendsActivity.completeRefresh(activity);
		// When refreshing is off and the page is still 1, the response is dropped and load-more
		// ends with false.
		if (!FriendsActivity.isCanRefresh(activity)
				&& FriendsActivity.getContactsPage(activity) == 1) {
			FriendsActivity.getListView(activity).onMoreComplete(false);
			return;
		}
		try {
			List tempList = ParserJson.parseContactsList(response);
			// An empty or missing result ends paging: refresh is turned off and the page counter
			// stays where it is.
			if (tempList == null || tempList.isEmpty()) {
				FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
				FriendsActivity.setCanRefresh(activity, false);
				FriendsActivity.getListView(activity).onMoreComplete(false);
				return;
			}
			// Page 1 replaces earlier entries, so a refresh does not append to the old list.
			if (FriendsActivity.getContactsPage(activity) == 1)
				if (FriendsActivity.getUserList(activity).size() > 0)
					FriendsActivity.getUserList(activity).clear();

			FriendsActivity.getUserList(activity).addAll(tempList);

		} catch (JSONException e) {
			// After a parse error the list and page are reset and refresh is turned back on; the
			// code then falls through to rebind the adapter and advance the page.
			FriendsActivity.getUserList(activity).clear();
			FriendsActivity.resetContactsPage(activity);
			FriendsActivity.setCanRefresh(activity, true);
			FriendsActivity.getListView(activity).onMoreComplete(true);
			FriendsActivity.getListView(activity).onRefreshComplete(true);
		}

		if (FriendsActivity.getAddressBookAdapter(activity) == null) {
			FriendsActivity.setAddressBookAdapter(activity,
					new AddressBookAdapter(activity, FriendsActivity
							.getUserList(activity),
							3));
			FriendsActivity.getListView(activity).setAdapter(
					FriendsActivity.getAddressBookAdapter(activity));
		} else {
			// setList hands the activity's current user list to the existing adapter.
			FriendsActivity.getAddressBookAdapter(activity).setList(
					FriendsActivity.getUserList(activity));
		}

		FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
		FriendsActivity.nextContactsPage(activity);
	}

}
