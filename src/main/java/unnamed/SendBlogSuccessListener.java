/*
 * Handles the server reply to the status-update request sent by BlogUploadListener. A reply that
 * parses with no error info marks the draft successful and deletes it from the database. It then
 * broadcasts SENDSUCCESSED with the draft id and the new post id, and shows a success toast. Parse
 * failures show the failure toast, and error replies go first to the error info's own handling.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.fragments.TabCircleFragment.FILTER_ACTION_TYPE;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UploadUtils;

import org.json.JSONException;

final class SendBlogSuccessListener implements Response.Listener<String> {
	final BlogUploadListener owner;
	final UploadBean uploadBean;
	
	SendBlogSuccessListener(BlogUploadListener blogUploadListener, UploadBean bean) {
		this.owner = blogUploadListener;
		this.uploadBean = bean;
	}

	@Override
	public final void onResponse(String response, Request request) {
		LogUtil.d(UploadUtils.getLogTag(), "sendBlogNineOrPic send request response" + response);
		// An empty reply does nothing: no toast, no status change and no broadcast.
		if (!TextUtils.isEmpty(response)) {
			ArrayOfVMicroBlog vMicroBlog = null;
			try {
				vMicroBlog = ParserJson.parseArrayOfVMicroBlogSingle(response, "statuses");
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(owner.context, 
								R.string.toast_repost_fail,
								Toast.LENGTH_SHORT).show();
				return;
			}
			if (vMicroBlog.getErrorInfo() != null) {
				boolean dealRet = vMicroBlog.getErrorInfo().dealError(owner.context);
				// The failure toast appears only when dealError reports that it did not handle the
				// error itself.
				if(!dealRet) {
					Toast.makeText(owner.context, 
									R.string.toast_repost_fail,
									Toast.LENGTH_SHORT).show();
				}
				return;
			} 
			uploadBean.draftBean.setStatus(DRAFTSTATUS.DRAFT_SUCCESSED.ordinal());
			// The draft row is removed only on this success path; error replies keep it.
			DB.getInstance(owner.context).deleteDraft(uploadBean.draftBean);
			Intent mintent = new Intent("com.calnoto.homefragment");
			mintent.putExtra(FILTER_ACTION_TYPE.class.getName(), FILTER_ACTION_TYPE.SENDSUCCESSED.ordinal());
			mintent.putExtra(FILTER_ACTION_TYPE.SENDSUCCESSED.name(), uploadBean.draftBean.getId())
							.putExtra("FILTER_ACTION_SENDSUCCESSED_BLOGID", vMicroBlog.getId());
			owner.context.sendBroadcast(mintent);
			Toast.makeText(owner.context, 
					R.string.toast_repost_suc,
					Toast.LENGTH_SHORT).show();
		}
		
	}
	
}
