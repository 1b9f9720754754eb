/*
 * Handles the server reply to a request that deletes a private-message conversation. It parses the
 * reply's boolean "result" field, then updates the local store and the UI. Whatever the outcome,
 * every path through onResponse dismisses the dialog passed in.
 */
package unnamed;

import android.app.Dialog;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.PrivateMessageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class DeleteTalkListener implements Listener {

	final DetailPriMsgActivity activity;
    final Dialog dialog;

    public DeleteTalkListener(DetailPriMsgActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
	public final void onResponse(Object response, Request request) {

		String jsonString = (String) response;

		BooleanBean result;
		try {
			result = ParserJson.parseBoolean(jsonString, "result");
		} catch (JSONException e) {
			result = null;
			e.printStackTrace();
		}

		// A JSONException leaves result null, so a malformed reply shows the same failure toast as
		// a false result.
		if (result == null) {
			activity.showToast(activity.getString(R.string.delete_talk_failed));
			dialog.dismiss();
			return;
		}

		if (result.getErrorInfo() != null) {
			// If dealError reports the error as unhandled, an access-token request is queued with
			// the delete-specific failure text.
			if (!result.getErrorInfo().dealError(activity)) {
				activity.addGetAccesstokenService(activity.getString(R.string.token_failed_delete_primsg_session));
			}
			dialog.dismiss();
		} else {
			if (result.getBolean()) {
				// The local copy is removed only after the server confirms, keyed by the other
				// user's id. The list screen's position is then restored and result code 10002 is
				// set before finishing.
				DB.getInstance(activity).deleteDetailMsgTalk(DetailPriMsgActivity.getSessionMessage(activity).getOtheruserid());
				activity.showToast(activity.getString(R.string.delete_talk_success));
				DetailPriMsgActivity.setDetailMessage(activity, null);
				PrivateMessageActivity.position = DetailPriMsgActivity.getSourcePosition(activity);
				activity.setResult(10002);
				activity.finish();
			} else {
				activity.showToast(activity.getString(R.string.delete_talk_failed));
			}
			dialog.dismiss();
		}

	}

}
