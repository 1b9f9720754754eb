/*
 * Handles the mention-list response on the @-me screen. It hides the loading bar, parses the list
 * under the activity's data key, and on an error from the server asks for a new token. Otherwise
 * it caches page 1 in the local database and shows the items. For mention types 5 and 7 it also
 * hides the badge and zeroes the matching MainNewActivity.atNums counter that AtMeRefreshListener
 * and the tab listeners read.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.AtMeActivity;
import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class AtMeListResponseListener implements Response.Listener {

    final AtMeActivity activity;

    public AtMeListResponseListener(AtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        // The loading bar can be null, so it is checked before isShown.
        if (AtMeActivity.getLoadingBar(activity) != null) {

            if (AtMeActivity.getLoadingBar(activity).isShown()) {
                AtMeActivity.getLoadingBar(activity).setVisibility(View.GONE);
            }
        }
        List<ArrayOfVMicroBlog> list = null;

        // On a null answer, page 1 ends the pull-to-refresh indicator and any other page ends
        // load-more; the empty view then replaces the list.
        if (response == null) {
            if (AtMeActivity.getPage(activity) != 1) {
                AtMeActivity.getListView(activity).onMoreComplete(true);
            } else {
                AtMeActivity.getListView(activity).onRefreshComplete(true);
            }
            AtMeActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            AtMeActivity.getListView(activity).setVisibility(View.GONE);

            return;
        }
        try {
            list = ParserJson.parseArrayOfVMicroBlogs(response.toString(), AtMeActivity.getDataKey(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure shows the empty view in place of the list and returns.
        if (list == null) {
            AtMeActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            AtMeActivity.getListView(activity).setVisibility(View.GONE);
            return;
        }
        if (!list.isEmpty() && list.get(0).getErrorInfo() != null) {
            // Here a false result from dealError triggers the token request, the reverse of the
            // test in AppListResponseListener; the indicator is ended and the empty view shown.
            if (!list.get(0).getErrorInfo().dealError(activity)) {
                activity.addGetAccesstokenService(activity.getString(R.string.token_refresh_at));
                if (AtMeActivity.getPage(activity) != 1) {
                    AtMeActivity.getListView(activity).onMoreComplete(true);
                } else {
                    AtMeActivity.getListView(activity).onRefreshComplete(true);
                }
                AtMeActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                AtMeActivity.getListView(activity).setVisibility(View.GONE);

            }
        } else {
            // Only page 1 is written to the database, keyed by user id and mention type, which is
            // the list the tab listeners later read back.
            if (AtMeActivity.getPage(activity) == 1) {
                DB.getInstance(activity).insertBlog(list, AtMeActivity.getUserId3(activity), AtMeActivity.getMentionType(activity));
            }
            activity.showAtmyData(list);

            // 清除说说的提醒标志
            if (AtMeActivity.getMentionType(activity) == 5 && MainNewActivity.atNums[0] > 0) {
                // Either badge view can be null. Zeroing the counter afterwards means
                // AtMeRefreshListener and the type 5 and 7 tabs stop forcing a network fetch for
                // that type.
                if (AtMeActivity.getWeiboBadge(activity) != null) {
                    AtMeActivity.getWeiboBadge(activity).setVisibility(View.INVISIBLE);
                }
                MainNewActivity.atNums[0] = 0;
            }

            // 清除评论的提醒标志
            if (AtMeActivity.getMentionType(activity) == 7 && MainNewActivity.atNums[1] > 0) {
                if (AtMeActivity.getCommentBadge(activity) != null) {
                    AtMeActivity.getCommentBadge(activity).setVisibility(View.INVISIBLE);
                }
                MainNewActivity.atNums[1] = 0;
            }

        }
    }
}
