/*
 * Handles the reply listing the user's schools and workplaces on the find-friends screen. It
 * closes the progress dialog and stores the parsed result in the activity. Unless the result
 * carries error info, it sets up each of the two lists on its own. When the first school or
 * workplace entry exists, the matching list is shown, gets refresh and load-more listeners and
 * requests its users. Otherwise the matching edit or profile layout is shown instead.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 找朋友
 */
public final class WorkSchoolResponseListener implements Listener<Object> {
	
	final FindFriendsActivity activity;
	
	public WorkSchoolResponseListener(FindFriendsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object json, Request request) {
		String result = (String) json;
		// The dialog is closed before parsing, so it also closes on a null reply or a
		// JSONException.
		activity.getProgressDialog().dismiss();
		if (null != result) {
			try {
				activity.setWorkAndSchool(ParserJson.parseWorkAndSchool(result));
				
				if (null != activity.getWorkAndSchool() && null != activity.getWorkAndSchool().getErrorInfo()) {
					boolean isGetAccessToken = activity.getWorkAndSchool().getErrorInfo().dealError(activity);
					// When dealError returns false the token service is queued with an empty
					// message.
					if (!isGetAccessToken) {// 根据token错误提示相应错误信息并处理
						activity.addGetAccesstokenService("");
					}
					
				} else {
					// A list counts as present only if it is non-null, has at least one entry and
					// that first entry is non-null.
					if (null != activity.getWorkAndSchool().getSchools() && !activity.getWorkAndSchool().getSchools().isEmpty()
							&& null != activity.getWorkAndSchool().getSchools().get(0)) {// 有学校
						activity.getEditLayout().setVisibility(View.GONE);
						activity.getEditListView().setVisibility(View.VISIBLE);
						((PullToRefreshListView) activity.getEditListView()).setOnRefreshListener(new WorkSchoolRefreshListener(this));
						((PullToRefreshListView) activity.getEditListView()).setOnMoreListener(new WorkSchoolMoreListener(this));
						activity.requestSchoolRelateUsers();
					} else {// 暂无学校
						activity.getEditLayout().setVisibility(View.VISIBLE);
						activity.getEditListView().setVisibility(View.GONE);
					}
					
					// The workplace check does not depend on the school result, so both lists can
					// be shown at once.
					if (null != activity.getWorkAndSchool().getWorks() && !activity.getWorkAndSchool().getWorks().isEmpty()
							&& null != activity.getWorkAndSchool().getWorks().get(0)) {// 有工作
						activity.getProfileLayout().setVisibility(View.GONE);
						activity.getProfileListView().setVisibility(View.VISIBLE);
						((PullToRefreshListView) activity.getProfileListView()).setOnRefreshListener(new FindFriendsWorkRefreshListener(this));
						((PullToRefreshListView) activity.getProfileListView()).setOnMoreListener(new FindFriendsLoadMoreListener(this));
						activity.requestWorkRelateUsers();
					} else {// 暂无工作
						activity.getProfileLayout().setVisibility(View.VISIBLE);
						activity.getProfileListView().setVisibility(View.GONE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
