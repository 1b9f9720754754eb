/*
 * Volley success callback for a submitted report. It hides the soft keyboard and the progress bar,
 * re-enables submit, and parses the JSON under the "messages" key into a PriMessage. It then shows
 * a success or failure toast and closes the screen. A null parse result and a message carrying
 * error info both count as failure.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.R;
import com.calnoto.weibo.ReportActivity;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportResponseListener implements Listener {
	final ReportActivity activity;

	public ReportResponseListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		JSONObject tempObject = (JSONObject) response;
		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
		// Only a focused view has a keyboard to hide.
		if (this.activity.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 2);
		ReportActivity.getProgressBar(this.activity).setVisibility(View.GONE);
		ReportActivity.getSubmitText(this.activity).setEnabled(true);
		PriMessage message = null;
		try {
			// A JSON error is only printed; message stays null and the report is treated as not
			// sent.
			message = ParserJson.parseMessage(tempObject.toString(), "messages");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (message == null) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.report_main_error_msg_send_fail), Toast.LENGTH_SHORT)
					.show();
			this.activity.finish();
		}
		// Only a parsed message with no error info shows the success toast; each path ends by
		// finishing the activity.
		if (message == null || message.getErrorInfo() != null) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.report_main_error_msg_send_fail), Toast.LENGTH_SHORT)
					.show();
			this.activity.finish();
		} else {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.report_submit_success), Toast.LENGTH_SHORT)
					.show();
			this.activity.finish();
		}
	}
}
