/*
 * Handles the app-list response on the app-store screen. It hides the progress bar, parses the
 * JSON under the "apps" key into AppBean items, and then either hands an error to its error info
 * or appends the items and shows them. The adapter is created and set on the list view on the
 * first successful response and only notified after that.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.AppStoreActivity;
import com.calnoto.weibo.adapter.AppAdapter;
import com.calnoto.weibo.bean.AppBean;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class AppListResponseListener implements Response.Listener {

    final AppStoreActivity activity;

    public AppListResponseListener(AppStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // The response is cast to String, so any other type throws here before the progress bar is
        // hidden.
        String json = (String) response;
        AppStoreActivity.getProgressBar(activity).setVisibility(View.GONE);
        List<AppBean> list = null;
        try {
            list = ParserJson.parseApps(json, "apps");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure only prints the exception and leaves list null, so nothing further
        // changes once the progress bar is hidden.
        if (list == null) {
            return;
        }
        if (!list.isEmpty() && list.get(0).getErrorInfo() != null) {
            // A token fetch is requested only when dealError returns true.
            if (list.get(0).getErrorInfo().dealError(activity)) {
                activity.addGetAccesstokenService(activity.getString(R.string.token_failed_obtain_blog_list));
            }
        } else {

            // Items are appended rather than replacing the list, so each response adds to what
            // earlier responses loaded.
            AppStoreActivity.getAppList(activity).addAll(list);
            if (AppStoreActivity.getAppAdapter(activity) != null) {
                AppStoreActivity.getAppAdapter(activity).notifyDataSetChanged();
            } else {
                AppStoreActivity.setAppAdapter(activity, new AppAdapter(activity, AppStoreActivity.getAppList(activity)));
                AppStoreActivity.getAppListView(activity).setAdapter(AppStoreActivity.getAppAdapter(activity));
            }
        }
    }
}
