/*
 * Handles a failed forward request. It logs the error, marks the blog's draft as upload-failed,
 * tells the home screen by broadcast and shows a failure toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class ForwardBlogErrorListener implements Response.ErrorListener {
	final ArrayOfVMicroBlog blog;
	final Context context;
	public ForwardBlogErrorListener(ArrayOfVMicroBlog blog,
			Context context) {
		this.blog = blog;
		this.context = context;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request<?> request) {	
		error.printStackTrace();
		LogUtil.e("zhuanfaBlogRequest:" + error.getMessage());
		// The status is stored as the enum ordinal, so reordering DRAFTSTATUS changes the stored
		// values.
		blog.getDraftBean().setStatus(DraftBean.DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
		// Receivers read the action type as an ordinal under the enum's class-name key, and the
		// failed draft's id under the key SENDFAILED.
		context.sendBroadcast(
				new Intent("com.calnoto.homefragment")
				.putExtra(TabCircleFragment.FILTER_ACTION_TYPE.class.getName(),
						TabCircleFragment.FILTER_ACTION_TYPE.SENDFAILED.ordinal())
				.putExtra(TabCircleFragment.FILTER_ACTION_TYPE.SENDFAILED.name(),
						blog.getDraftBean().getId())
				);
		Toast.makeText(context, R.string.send_fail, Toast.LENGTH_SHORT).show();
	}
}
