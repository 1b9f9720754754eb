/*
 * Handles the server reply to a forward request. A non-empty reply is parsed from its "statuses"
 * field. If parsing fails or the reply holds an error object, the handler ends and the draft is
 * left as it was. Otherwise the draft is marked successful, removed from the database and
 * announced to the home screen. An empty reply produces no toast and no broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UploadUtils;

import org.json.JSONException;

public final class ForwardBlogResponseListener implements Response.Listener<String> {
	final Context context;
	final ArrayOfVMicroBlog blog;
	public ForwardBlogResponseListener(Context context,
			ArrayOfVMicroBlog blog) {
		this.context = context;
		this.blog = blog;
	}

	@Override
	public final void onResponse(String response, Request<String> request) {
		String result = response;
		LogUtil.d(UploadUtils.getTag(), "zhuanfaBlogRequest send request response" + result);
		if (!TextUtils.isEmpty(result)) {
			ArrayOfVMicroBlog blog2 = null;
			try {
				blog2 = ParserJson.parseArrayOfVMicroBlogSingle(result, "statuses");
				// An error object is handed to dealError, and a failure toast is shown only when
				// dealError returns false; either way the method returns before touching the
				// draft.
				if(blog2.getErrorInfo() != null){
					if(!blog2.getErrorInfo().dealError(context)){
						Toast.makeText(context, R.string.send_fail, Toast.LENGTH_SHORT).show();
					}
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context, R.string.send_fail, Toast.LENGTH_SHORT).show();
				return;
			}
			blog.getDraftBean().setStatus(DraftBean.DRAFTSTATUS.DRAFT_SUCCESSED.ordinal());
			DB.getInstance(context).deleteDraft(blog.getDraftBean());
			// Receivers get the action type ordinal under the enum's class-name key, the draft id
			// under SENDSUCCESSED, and the server's id for the new post under the literal key.
			context.sendBroadcast(
					new Intent("com.calnoto.homefragment")
					.putExtra(TabCircleFragment.FILTER_ACTION_TYPE.class.getName(),
							TabCircleFragment.FILTER_ACTION_TYPE.SENDSUCCESSED.ordinal())
					.putExtra(TabCircleFragment.FILTER_ACTION_TYPE.SENDSUCCESSED.name(),
							blog.getDraftBean().getId())
					.putExtra("FILTER_ACTION_SENDSUCCESSED_BLOGID",
							blog2.getId())
					);
			Toast.makeText(context, R.string.send_success, Toast.LENGTH_SHORT).show();
		}
	}
}
