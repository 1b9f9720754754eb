package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.AtMeActivity;

public final class AtMeListErrorListener implements Response.ErrorListener {

    final AtMeActivity activity;

    public AtMeListErrorListener(AtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error, Request request) {
        // Same guard as the success path: the bar may be null or already hidden.
        if (AtMeActivity.getLoadingBar(activity) != null) {

            if (AtMeActivity.getLoadingBar(activity).isShown()) {
                AtMeActivity.getLoadingBar(activity).setVisibility(View.GONE);
            }
        }
        // The active indicator ends as on a null answer: page 1 means pull-to-refresh, later
        // pages load-more. Only the empty view is shown here; the list view keeps its visibility.
        if (AtMeActivity.getPage(activity) != 1) {
            AtMeActivity.getListView(activity).onMoreComplete(true);
        } else {
            AtMeActivity.getListView(activity).onRefreshComplete(true);
        }
        AtMeActivity.getEmptyView(activity).setVisibility(View.VISIBLE);

        
    }

}
