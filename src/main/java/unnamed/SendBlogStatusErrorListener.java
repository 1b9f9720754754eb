/*
 * Handles a failed text-blog post from SendBlogActivity. When the post came from a draft, the
 * draft is marked as upload failed, written back through DB.insertDraft and announced by
 * broadcast. In every case the sending controls are reset so the user can try again.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.fragments.TabCircleFragment.FILTER_ACTION_TYPE;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;

public final class SendBlogStatusErrorListener implements Response.ErrorListener {
    final SendBlogActivity activity;

    public SendBlogStatusErrorListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error, Request request) {
        // Only a post opened from a draft is stored again, marked as upload failed, and announced
        // by broadcast.
        if (SendBlogActivity.getDraftBlog(activity) != null) {
            // The status is stored as the enum's ordinal, so reordering the DRAFTSTATUS values
            // would change what saved drafts mean.
            SendBlogActivity.getDraftBlog(activity).setStatus(DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
            LogUtil.v("drafttesttest", "发送文字微博失败 草稿ID" + SendBlogActivity.getDraftBlog(activity).getId());
            DB.getInstance(CalnotoApp.getInstance()).insertDraft(SendBlogActivity.getDraftBlog(activity));
            Intent intent = new Intent();
            // A receiver has to register for this exact action string to get the failure notice.
            intent.setAction("com.calnoto.homefragment");
            // The broadcast carries the ordinal of the action type, plus the draft id under the
            // SENDFAILED name, so receivers can find that draft.
            intent.putExtra(FILTER_ACTION_TYPE.class.getName(),
                    FILTER_ACTION_TYPE.SENDFAILED.ordinal());
            intent.putExtra(FILTER_ACTION_TYPE.SENDFAILED.name(), SendBlogActivity.getDraftBlog(activity).getId());
            activity.sendBroadcast(intent);
        }
        // The progress bar is hidden, the failure shown, and the send button brought back for
        // another try.
        SendBlogActivity.getSendProgressBar(activity).setVisibility(View.GONE);
        // This uses the sendFailed resource, not the send_failed resource used by the comment
        // error listener.
        activity.showToast(activity.getString(R.string.sendFailed));
        SendBlogActivity.getSendButton(activity).setVisibility(View.VISIBLE);
    }
}
