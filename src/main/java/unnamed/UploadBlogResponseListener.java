/*
 * Handles the server reply for a published nine-second video post. The reply text is parsed as a
 * single blog under statuses. An empty reply, a parse failure or an error carried in the blog all
 * take the failure path. Work is done on the upload listener's context, or on the application when
 * that is null. The draft is written to the database on both paths: inserted as failed or deleted
 * as sent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.fragments.TabCircleFragment.FILTER_ACTION_TYPE;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * Reply to publishing a nine-second video once its file is uploaded. Success deletes the draft,
 * tells the timeline and runs the Sina or Renren sync the bean asks for (param[0], param[1]).
 * A failure keeps the draft as failed and reports the upload stopped.
 */
public final class UploadBlogResponseListener implements Response.Listener<String> {
	final UploadListenerImp listener;
	final UploadBean bean;

	public UploadBlogResponseListener(UploadListenerImp listener, UploadBean bean) {
		this.listener = listener;
		this.bean = bean;
	}

	@Override
	public final void onResponse(String response, Request request) {
		LogUtil.i("UploadBlogResponseListener response:" + response);
		Context context = UploadListenerImp.getContext(listener) != null ? UploadListenerImp.getContext(listener) : CalnotoApp.getInstance();
		ArrayOfVMicroBlog blog = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				blog = ParserJson.parseArrayOfVMicroBlogSingle(response, "statuses");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (blog == null || blog.getErrorInfo() != null) {
			// A null blog skips dealError, so only a blog carrying error info can queue a token
			// refresh.
			if (blog != null && !blog.getErrorInfo().dealError(context)) {
				listener.addGetAccesstokenService();
			}
			bean.draftBean.setStatus(DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
			// The draft is stored with its failed status before the listener is told this bean's
			// upload stopped.
			DB.getInstance(context).insertDraft(bean.draftBean);
			UploadListenerImp.notifyUploadStopped(listener, bean);
			Toast.makeText(context, R.string.sendFail, Toast.LENGTH_SHORT).show();
			return;
		}
		bean.draftBean.setStatus(DRAFTSTATUS.DRAFT_SUCCESSED.ordinal());
		DB.getInstance(context).deleteDraft(bean.draftBean);
		Intent intent = new Intent("com.calnoto.homefragment");
		// The broadcast carries the action type as an ordinal, the draft id under the
		// SENDSUCCESSED name, and the new blog id.
		intent.putExtra(FILTER_ACTION_TYPE.class.getName(), FILTER_ACTION_TYPE.SENDSUCCESSED.ordinal());
		intent.putExtra(FILTER_ACTION_TYPE.SENDSUCCESSED.name(), bean.draftBean.getId())
				.putExtra("FILTER_ACTION_SENDSUCCESSED_BLOGID", blog.getId());
		context.sendBroadcast(intent);
		Toast.makeText(context, R.string.upload_success_nine_shoot, Toast.LENGTH_SHORT).show();

		String url = blog.getLivePlayUrl();
		// A missing or blank live play url falls back to a share link built from the blog's user
		// id and blog id.
		if (url == null || url.trim().equals("")) {
			url = "http://share.example/" + blog.getUserID() + "/" + blog.getId();
		}
		String text = ShareOperate.getUserInputShareDefaultText(bean.blogContent, url);
		// The reply handler toasts the Sina result (code 2).
		if (bean.param[0] == '1' && SinaSDK.isLogin()) {
			SinaSDK.share(UploadListenerImp.getReplyHandler(listener), blog, text, false);
		}
		// Unlike the Sina share, the Renren share gets no reply handler.
		RenRenSDK renRenSDK = new RenRenSDK(context);
		if (bean.param[1] == '1' && renRenSDK.isLogin()) {
			renRenSDK.shareToRenn(null, text, null);
		}
	}
}
