/*
 * Handles each page of school-related users on the find-friends screen. It shares the work-friends
 * list, its adapter and the school page counter with WorkSchoolRefreshListener, which resets them
 * before a fresh load. A reply whose first user carries error info only ends the list's loading
 * state. Otherwise the users are appended, the page counter advances and the list is bound or
 * refreshed.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

/**
 * 找朋友
 */
public final class FriendListResponseListener implements Listener<Object> {
	
	final FindFriendsActivity activity;
	
	public FriendListResponseListener(FindFriendsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object json, Request request) {
		String result = (String) json;
		List<ArrayOfVUser> users;
		if (null == result) {
			// A school page value of 2 ends the pull-to-refresh state; any other value ends the
			// load-more state.
			if (activity.getSchoolPage() == 2) {
				((PullToRefreshListView) activity.getEditListView()).onRefreshComplete(true);
			} else {
				((PullToRefreshListView) activity.getEditListView()).onMoreComplete(true);
			}
		} else {
			try {
				users = ParserJson.parseUserList(result);
				
				if (!users.isEmpty() && null != users.get(0).getErrorInfo()) {
					// Here the token service is queued when dealError returns true.
					boolean isGetAccessToken = users.get(0).getErrorInfo().dealError(activity);
					if (isGetAccessToken) {// 根据token错误提示相应错误信息并处理
						activity.addGetAccesstokenService(activity.getString(R.string.get_third_users));
					}
					
					if (activity.getSchoolPage() == 2) {
						((PullToRefreshListView) activity.getEditListView()).onRefreshComplete(true);
					} else {
						((PullToRefreshListView) activity.getEditListView()).onMoreComplete(true);
					}
				} else {
					// The page counter moves on even when this batch is empty.
					activity.getWorkFriends().addAll(users);
					activity.nextSchoolPage();
					if (null != activity.getWorkFriends() && activity.getWorkFriends().size() != 0) {// 有结果
						// A null adapter means this is the first batch since the adapter was
						// cleared, so one is built over the shared list with 10058 as its third
						// argument; later batches only notify it. The completion flag is true only
						// when this batch brought at least one user.
						if (null == activity.getWorkAdapter()) {
							activity.setWorkAdapter(new UserAdapter(activity, activity.getWorkFriends(), 10058));
							activity.getEditListView().setAdapter(activity.getWorkAdapter());
							((PullToRefreshListView) activity.getEditListView()).onRefreshComplete((users == null || users.isEmpty()) ? false: true);
						} else {
							activity.getWorkAdapter().notifyDataSetChanged();
							((PullToRefreshListView) activity.getEditListView()).onMoreComplete((users == null || users.isEmpty()) ? false: true);
						}
					} else {// 暂无朋友
						// With no users collected at all the list is hidden.
						activity.getEditListView().setVisibility(View.GONE);
					}
				}
			} catch (JSONException e) {
				// A parse failure leaves the list's loading state as it is.
				e.printStackTrace();
			}
		}
	}
}
