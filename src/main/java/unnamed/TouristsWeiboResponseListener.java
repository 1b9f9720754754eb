/*
 * Handles a weibo timeline response for the tourists screen by parsing its "statuses" array and
 * either passing the items to appendData or, when the first item carries error info, running the
 * error handling and closing the current tab's refresh or load-more state. A JSONException closes
 * that state in the same way. Every list-view and page-number lookup uses the current page index.
 */
package unnamed;

import com.calnoto.weibo.R;
import static com.calnoto.weibo.TouristsActivity.appendData;
import static com.calnoto.weibo.TouristsActivity.getCurrentPage;
import static com.calnoto.weibo.TouristsActivity.getCurrentRequest;
import static com.calnoto.weibo.TouristsActivity.getListViews;
import static com.calnoto.weibo.TouristsActivity.getPageNumbers;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.TouristsActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class TouristsWeiboResponseListener implements Listener {

	final TouristsActivity activity;

	public TouristsWeiboResponseListener(TouristsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object arg0, Request arg1) {
		String s = (String) arg0;
		getCurrentRequest(activity).isCanceled();
		try {
			LogUtil.e("load weibo json:" + s);
			List<ArrayOfVMicroBlog> dataInfo = ParserJson
					.parseArrayOfVMicroBlogs(s, "statuses");
			// Error info on the first parsed item marks an error response; an empty list skips
			// this check and goes to appendData.
			if (!dataInfo.isEmpty()
					&& dataInfo.get(0).getErrorInfo() != null) {
				// When dealError returns true, a token request is queued with a message about the
				// failed timeline load.
				if (dataInfo.get(0).getErrorInfo()
						.dealError(activity))
					activity.addGetAccesstokenService(activity
							.getString(R.string.token_failed_obtain_blog_list));
				// A page number of 1 means the request was a refresh; any other value was a
				// load-more.
				if (getPageNumbers(activity)[getCurrentPage(activity)] == 1) {
					getListViews(activity)[getCurrentPage(activity)].onRefreshComplete(true);
				} else {
					getListViews(activity)[getCurrentPage(activity)].onMoreComplete(true);
				}
			} else {
				appendData(activity,dataInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure closes the pending state so the tab's spinner does not stay on.
			if (getPageNumbers(activity)[getCurrentPage(activity)] == 1) {
				getListViews(activity)[getCurrentPage(activity)].onRefreshComplete(true);
			} else {
				getListViews(activity)[getCurrentPage(activity)].onMoreComplete(true);
			}
		}
	}
}
