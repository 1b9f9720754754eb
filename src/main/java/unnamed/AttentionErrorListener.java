/*
 * Volley error callback that hides a RecentContactsAdapter's progress dialog when a request fails;
 * nothing else is done with the error.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.RecentContactsAdapter;

public final class AttentionErrorListener implements ErrorListener {
	
	final RecentContactsAdapter adapter;
	
	public AttentionErrorListener(RecentContactsAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request<?> request) {
		// Skipped when the adapter has no dialog.
		if(RecentContactsAdapter.getProgressDialog(adapter) != null){
			RecentContactsAdapter.getProgressDialog(adapter).dismiss();
		}
	}

}
