/*
 * Handles the server reply to a comment deletion request. It parses the boolean result and sends
 * any error through the error info handler. Otherwise it drops the comment from the adapter's list
 * and refreshes the view.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.VideoCommAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentDeleteResponseListener implements Response.Listener {
	final VideoCommAdapter adapter;
	final ArrayOfVMicroBlogComment blogComment;
	private ArrayOfVMicroBlogComment blogComment2;

	public CommentDeleteResponseListener(final VideoCommAdapter adapter,
			final ArrayOfVMicroBlogComment blogComment) {
		this.adapter = adapter;
		this.blogComment = blogComment;
		this.blogComment2 = this.blogComment;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		JSONObject data = (JSONObject) response;
		BooleanBean ba = null;
		try {
			// A parse failure is only logged and leaves ba null, so the method returns below
			// without touching the list.
			ba = ParserJson.parseBoolean(data.toString(), "result");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		if (ba == null) {
			return;
		}
		if (ba.getErrorInfo() != null) {
			// When dealError returns true, the host context must be a BaseActivity, because it is
			// cast here to queue an access token request with the relogin message.
			if (ba.getErrorInfo().dealError(VideoCommAdapter.getContext(adapter))) {
				((BaseActivity) VideoCommAdapter.getContext(adapter)).addGetAccesstokenService(VideoCommAdapter.getContext(adapter).getString(
						R.string.commentdelete_relogion));
			}
			return;
		}
		// Any parsed result without error info removes the comment; the boolean value itself is
		// not read here.
		VideoCommAdapter.getComments(adapter).remove(blogComment2);
		adapter.notifyDataSetChanged();
	}
}
