/*
 * Parses a page of posts under the "statuses" key and hands it to the activity for display, after
 * first hiding the empty view and showing the list. An unparsable page 1 shows the empty view
 * instead, and an empty successful page 1 shows it with a no-data message. For service key 10030
 * on page 1, a non-empty page is saved to the local database under the current user with the value
 * 1, and an empty page gets a different message.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.WeiboListActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeiboListResponseListener implements
		Response.Listener<JSONObject> {
	final WeiboListActivity activity;
	
    public WeiboListResponseListener(WeiboListActivity outer) {
    	activity = outer;
    }

    public final void onResponse(JSONObject result, Request<JSONObject> request) {
		WeiboListActivity.getEmptyView(activity).setVisibility(View.GONE);
		WeiboListActivity.getListView(activity).setVisibility(View.VISIBLE);
		List<ArrayOfVMicroBlog> items = null;
		try {
		    items = ParserJson.parseArrayOfVMicroBlogs(result.toString(),
			    "statuses");
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		if (items == null) {
		    if (WeiboListActivity.getPage(activity) == 1) {
				WeiboListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
				WeiboListActivity.getListView(activity).setVisibility(View.GONE);
		
				WeiboListActivity.getListView(activity).onRefreshComplete(true);
		    } else {
				WeiboListActivity.getListView(activity).onMoreComplete(true);
		    }
		} else if (items.isEmpty() || items.get(0).getErrorInfo() == null) {
		    // The generic no-data text is set first; for service key 10030 it is then replaced by
		    // the no_data_sub string.
		    if (WeiboListActivity.getPage(activity) == 1 && items.isEmpty()) {
				WeiboListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
				WeiboListActivity.getListView(activity).setVisibility(View.GONE);
				WeiboListActivity.getEmptyView(activity)
					.setText(R.string.no_data);
		    }
		    if (WeiboListActivity.getPage(activity) == 1
			    && WeiboListActivity.getServiceKey(activity) == 10030) {
				if (items.isEmpty()) {
					WeiboListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
					WeiboListActivity.getListView(activity)
						.setVisibility(View.GONE);
					WeiboListActivity.getEmptyView(activity)
						.setText(R.string.no_data_sub);
				} else {
					DB.getInstance(activity)
						.insertBlog(items,
							MainConstants.getAccount().getUserId(), 1);
				}
		    }
		    WeiboListActivity.showList(activity, items);
		}
		else {
		    // Here a handler that returns true starts the access-token request, and in either case
		    // the pull state ends.
		    if (items.get(0).getErrorInfo().dealError(activity)) {
			activity.addGetAccesstokenService((activity.getString(R.string.get_mobile_weibo)));
		    }
		    if (WeiboListActivity.getPage(activity) == 1) {
				WeiboListActivity.getListView(activity).onRefreshComplete(true);
		    } else {		
				WeiboListActivity.getListView(activity).onMoreComplete(true);
		    }
		}
    }
}
