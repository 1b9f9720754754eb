/*
 * Applies a loaded user list page on the handler's thread. The message object carries the parsed
 * users or null. Null, or error info on the first entry, only closes the list's pending state;
 * real data is appended to the shared user list and shown through an adapter created on first use.
 * A page value of 2 marks the refresh case.
 */
package unnamed;

import com.calnoto.weibo.R;
import static com.calnoto.weibo.UserListActivity.getEmptyView;
import static com.calnoto.weibo.UserListActivity.getListView;
import static com.calnoto.weibo.UserListActivity.getPage;
import static com.calnoto.weibo.UserListActivity.getServiceKey;
import static com.calnoto.weibo.UserListActivity.getUserAdapter;
import static com.calnoto.weibo.UserListActivity.getUserList;
import static com.calnoto.weibo.UserListActivity.setUserAdapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnoto.weibo.UserListActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.List;

public final class UserListHandler extends Handler {

	final UserListActivity activity;

	public UserListHandler(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Views start in the list state; the empty view comes back only if the merged list is
		// empty.
		getEmptyView(activity).setVisibility(View.GONE);
		getListView(activity).setVisibility(View.VISIBLE);
	
		if (msg.obj == null) {
			if (getPage(activity) == 2) {
				((PullToRefreshListView) getListView(activity)).onRefreshComplete(true);
			} else {
				((PullToRefreshListView) getListView(activity)).onMoreComplete(true);
			}
		} else {
			
			
			List<ArrayOfVUser> dataInfo = (List<ArrayOfVUser>) msg.obj;
			if (!dataInfo.isEmpty()
					&& dataInfo.get(0).getErrorInfo() != null) {
				// When dealError returns true, a token request is queued with a message about the
				// failed user list load.
				if (dataInfo.get(0).getErrorInfo()
						.dealError(activity))
					activity.addGetAccesstokenService(activity
							.getString(R.string.token_failed_user_list));
				if (getPage(activity) == 2) {
					((PullToRefreshListView) getListView(activity)).onRefreshComplete(true);
				} else {
					((PullToRefreshListView) getListView(activity)).onMoreComplete(true);
				}
			} else {
				getUserList(activity).addAll(dataInfo);
				// This is checked after the append, so an empty page shows the empty view only
				// when no earlier users exist.
				if (getUserList(activity).size() == 0) {
					getEmptyView(activity).setVisibility(View.VISIBLE);
					getListView(activity).setVisibility(View.GONE);
					// Returning early skips both the footer change and super.handleMessage.
					return;
				}
				if (getUserAdapter(activity) == null) {
					setUserAdapter(activity,new UserAdapter(activity,
							getUserList(activity), getServiceKey(activity)));
					getListView(activity).setAdapter(getUserAdapter(activity));
					((PullToRefreshListView) getListView(activity)).onRefreshComplete(dataInfo != null
							&& !dataInfo.isEmpty());
				} else {
					getUserAdapter(activity).notifyDataSetChanged();
					((PullToRefreshListView) getListView(activity)).onMoreComplete(dataInfo != null
							&& !dataInfo.isEmpty());
				}
				// For service key 10055 the footer is hidden after every data page.
				if (getServiceKey(activity) == 10055) {
					((PullToRefreshListView) getListView(activity)).footerVisible(false);
				}
			}
		}
		super.handleMessage(msg);
	}
}
