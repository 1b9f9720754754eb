/*
 * Volley error callback for a message load: it hides the progress indicator, shows the menu button
 * again and passes false to the list view's onMoreComplete.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.DetailPriMsgActivity;

public final class LoadErrorListener implements ErrorListener {

	final DetailPriMsgActivity activity;

    public LoadErrorListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onErrorResponse(VolleyError error, Request request) {
		DetailPriMsgActivity.getLoadingProgress(activity).setVisibility(View.GONE);
		DetailPriMsgActivity.getMenuButton(activity).setVisibility(View.VISIBLE);
		DetailPriMsgActivity.getMessageListView(activity).onMoreComplete(false);
	}

}
