/*
 * Handles the Volley response to saving groups. It restores the progress bar and save button, then
 * parses the result. On success it returns isSetSuccess true with result code 107 and finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.EditGroupActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class SaveGroupResponseListener implements Response.Listener {

	final EditGroupActivity activity;

	public SaveGroupResponseListener(EditGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		
		String json = (String) o;
		BooleanBean error = null;
		// The controls are restored before parsing, so they come back even when the response is
		// empty or fails to parse.
		EditGroupActivity.getProgressBar(activity).setVisibility(View.GONE);
		EditGroupActivity.getSaveButton(activity).setVisibility(View.VISIBLE);
		
		if (json != null && !"".equals(json)) {
			
			try {
				error = ParserJson.parseBoolean(json, "result");
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			
			if (error != null) {
				
				// Error info means failure. When dealError returns false, a token request is
				// queued with the edit-groups-failed message, and the activity stays open.
				if (error.getErrorInfo() != null) {
					
					if (!error.getErrorInfo().dealError(activity)) {
						activity.addGetAccesstokenService(activity.getString(R.string.editGroups_failed));
					}
				}
				else {
					
					Intent intent = new Intent();
					intent.putExtra("isSetSuccess", true);
					activity.setResult(107, intent);
					activity.finish();
				}
			}
		}
	}
}
