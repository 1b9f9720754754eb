/*
 * Click handler for the resend label on a failed blog row in WeiboAdapter. It holds the adapter,
 * the blog and the row's holder. On a click it starts a new upload of that blog through
 * UploadUtils, using the adapter's context and passing the adapter along.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.UploadUtils;

public final class WeiboAdapterResendClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final ArrayOfVMicroBlog blog;
	final BlogHolder holder;

	public WeiboAdapterResendClickListener(final WeiboAdapter adapter,
			final ArrayOfVMicroBlog blog, final BlogHolder holder) {
		this.adapter = adapter;
		this.blog = blog;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Taps are ignored while this blog is already uploading, so one draft is not sent twice.
		if (blog.getStatus() == DraftBean.DRAFTSTATUS.DRAFT_UPLOADING.ordinal()) {
			LogUtil.d("the blogUploadErrorSendagainTv text is blogs_upload_error_sendingagain_tv and return;");
			return;
		}
		// The label switches to the resending text before the upload starts.
		holder.blogUploadErrorSendagainTv.setText(R.string.blogs_upload_error_sendingagain_tv);
		// Nothing in this method sets the blog's status, so the guard above only takes effect once
		// the status reads uploading.
		UploadUtils.uploadArrayOfVMicroBlog(WeiboAdapter.getContext(adapter), blog, adapter);
	}
}
