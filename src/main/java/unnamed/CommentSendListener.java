/*
 * Handles the reply to a comment send by parsing the JSON into a comment result. An error restores
 * the send button, and success returns RESULT_OK with an empty Intent to the caller and finishes
 * the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SendVideoCommActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentSendListener implements Response.Listener {

	final SendVideoCommActivity activity;

	public CommentSendListener(SendVideoCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		JSONObject response = (JSONObject) o;
		ArrayOfVMicroBlogComment arr = null;
		try {
			arr = ParserJson.parseArrayOfVMicroBlogCommentSingle(
					response.toString(), "comments");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (arr != null) {
			if (arr.getErrorInfo() != null) {
				// When dealError returns false, the access-token service starts with a message
				// specific to comments.
				if (!arr.getErrorInfo().dealError(activity)) {
					activity.addGetAccesstokenService(activity.getString(R.string.token_failed_comment));
				}
				SendVideoCommActivity.getSendButton(activity).setVisibility(View.VISIBLE);
			} else {
				activity.setResult(Activity.RESULT_OK, new Intent());
				activity.finish();
			}
		} else {
			Toast.makeText(activity, R.string.comment_fail_notice,
					Toast.LENGTH_SHORT).show();
			SendVideoCommActivity.getSendButton(activity).setVisibility(View.VISIBLE);
		}
		// Runs on every path, including after finish on success.
		SendVideoCommActivity.getProgressBar(activity).setVisibility(View.GONE);
	}
}
