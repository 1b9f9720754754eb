/*
 * Error callback for the status post in a blog upload. It logs the error, sets the draft's status
 * to DRAFT_UPLOADFAIL, broadcasts SENDFAILED with the draft id, and shows the repost failure toast
 * using the owning BlogUploadListener's context.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.fragments.TabCircleFragment.FILTER_ACTION_TYPE;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.utils.LogUtil;

/**
 * Marks the draft failed when the status post itself errors, and sends the same SENDFAILED
 * broadcast as a failed file upload.
 */
final class BlogUploadSendErrorListener implements Response.ErrorListener {
	final BlogUploadListener owner;
	final UploadBean uploadBean;
	
	BlogUploadSendErrorListener(BlogUploadListener blogUploadListener, UploadBean bean) {
		this.owner = blogUploadListener;
		this.uploadBean = bean;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		error.printStackTrace();
		LogUtil.e("sendBlogNineOrPic:" + error.getMessage());
		// Unlike onUploadError, no task is removed from UploadManager here.
		uploadBean.draftBean.setStatus(DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
		Intent mintent = new Intent("com.calnoto.homefragment");
		// The action type goes under the enum class name and the draft id under the SENDFAILED
		// name. A receiver reads the type first, then the id key that the type names.
		mintent.putExtra(FILTER_ACTION_TYPE.class.getName(), FILTER_ACTION_TYPE.SENDFAILED.ordinal());
		mintent.putExtra(FILTER_ACTION_TYPE.SENDFAILED.name(), uploadBean.draftBean.getId());
		owner.context.sendBroadcast(mintent);
		
		Toast.makeText(owner.context, 
				R.string.toast_repost_fail,
						Toast.LENGTH_SHORT).show();
	}
}
