/*
 * When the report request fails, hides the progress bar, re-enables the submit control, shows a
 * send-failure toast and closes the report screen.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ReportActivity;

public final class ReportErrorListener implements ErrorListener {
	final ReportActivity activity;

	public ReportErrorListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		ReportActivity.getProgressBar(this.activity).setVisibility(View.GONE);
		ReportActivity.getSubmitText(this.activity).setEnabled(true);
		// The toast is shown before finish; a toast outlives the activity that showed it, so the
		// message stays visible after the screen closes.
		Toast.makeText(this.activity,
				this.activity.getString(R.string.report_main_error_msg_send_fail), Toast.LENGTH_SHORT)
				.show();
		this.activity.finish();
	}
}
