/*
 * Volley error callback for a request made by RecentContactsAdapter; it only closes the adapter's
 * progress dialog.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.RecentContactsAdapter;

public final class ErrorDismissListener implements Response.ErrorListener {

		final RecentContactsAdapter adapter;
		
		public ErrorDismissListener(RecentContactsAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public final void onErrorResponse(VolleyError error, Request request) {
			// The dialog may be absent, so it is dismissed only when the getter returns non-null;
			// the error itself is not shown.
			if (RecentContactsAdapter.getProgressDialog(adapter) != null) {
				RecentContactsAdapter.getProgressDialog(adapter).dismiss();
			}
		}

	}
