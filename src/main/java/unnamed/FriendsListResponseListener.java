/*
 * Handles the friend list answer: it parses the follows, stores them on the activity, saves them
 * to the database on a new thread, and then binds or refreshes the list adapter. The first answer
 * creates the adapter, and later answers pass the new list to the existing one. The refresh
 * indicator and footer are reset at the end.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyFriendsActivity;
import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.utils.GZipUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class FriendsListResponseListener implements Listener {

	final MyFriendsActivity activity;

	public FriendsListResponseListener(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void onResponse(final Object response, final Request arg1) {
		// The refreshing flag is cleared before parsing, so it is reset even when the answer turns
		// out to be unusable.
		if (MyFriendsActivity.isRefreshing(activity))
			MyFriendsActivity.clearRefreshing(activity);
		if (response != null) {
			List followBeans = null;
			try {
				followBeans = ParserJson.parseAllFollow(response.toString());
			} catch (JSONException e) {
				// the response may be gzip-compressed; retry on the unpacked text
				MyFriendsActivity.setAvatarBytes(activity, GZipUtil.unGZip(response.toString().getBytes()));
				// The unpacked result is kept on the activity through setAvatarBytes and parsed
				// again only if it is non-null and its string form is not empty; a second failure
				// leaves followBeans null.
				try {
					if (MyFriendsActivity.getAvatarBytes(activity) != null
							&& !"".equals(MyFriendsActivity.getAvatarBytes(activity).toString()))
						followBeans = ParserJson.parseAllFollow(MyFriendsActivity.getAvatarBytes(activity).toString());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			}
			// With nothing parsed, the method returns here, so onRefreshComplete and footerVisible
			// below are not called for this answer.
			if (followBeans == null)
				return;
			MyFriendsActivity.setFollowList(activity, followBeans);
			// The save runs on its own thread so the database writes stay off this callback's
			// thread; it reads the list just set.
			new Thread(MyFriendsActivity.getRefreshTask(activity)).start();
			if (MyFriendsActivity.getFollowAdapter(activity) == null) {
				MyFriendsActivity.setFollowAdapter(activity, new FollowAdapter(activity, followBeans, MyFriendsActivity.getFrom(activity)));
				MyFriendsActivity.getMainList(activity).setAdapter(MyFriendsActivity.getFollowAdapter(activity));
			} else
				MyFriendsActivity.getFollowAdapter(activity).notifyChanged(MyFriendsActivity.getFollowList(activity));
			// The letter map is copied from the adapter only while it is enabled; the search text
			// watcher disables it.
			if (MyFriendsActivity.isLetterMapEnabled(activity))
				MyFriendsActivity.setLetterMap(activity, MyFriendsActivity.getFollowAdapter(activity).getLetterMap());
		}
		MyFriendsActivity.getMainList(activity).onRefreshComplete(true);
		MyFriendsActivity.getMainList(activity).footerVisible(false);
	}

}
