/*
 * Handles a failed blog send from Volley. If the activity holds a draft, the draft is marked as
 * failed to upload, written to the database and announced in two broadcasts carrying its id. The
 * send screen is then restored whether or not a draft exists: the progress bar is hidden, a
 * send-failed toast is shown and the send button reappears.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;

public final class SendBlogDraftErrorListener
implements Response.ErrorListener {
    final SendBlogActivity activity;

    public SendBlogDraftErrorListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError, Request request) {
        if (SendBlogActivity.getDraftBlog(this.activity) != null) {
            // The status is stored as the enum ordinal, so reordering DRAFTSTATUS would change
            // what saved drafts read back as.
            SendBlogActivity.getDraftBlog(this.activity).setStatus(DraftBean.DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
            StringBuilder logMessage = new StringBuilder();
            LogUtil.v("drafttesttest", logMessage.append("\u8f6c\u53d1\u6587\u5b57\u5fae\u535a\u5931\u8d25 \u8349\u7a3fID").append(SendBlogActivity.getDraftBlog(this.activity).getId()).toString());
            // The draft is saved after its status is set, so the stored row carries the failure
            // status.
            DB.getInstance(CalnotoApp.getInstance()).insertDraft(SendBlogActivity.getDraftBlog(this.activity));
            Intent intent = new Intent();
            intent.setAction("com.calnoto.homefragment");
            // Receivers find the filter type under the enum's class name as an ordinal, and the
            // draft id under the SENDFAILED constant's name.
            intent.putExtra(TabCircleFragment.FILTER_ACTION_TYPE.class.getName(), TabCircleFragment.FILTER_ACTION_TYPE.SENDFAILED.ordinal());
            intent.putExtra(TabCircleFragment.FILTER_ACTION_TYPE.SENDFAILED.name(), SendBlogActivity.getDraftBlog(this.activity).getId());
            this.activity.sendBroadcast(intent);
            // A second broadcast carries the same draft id under a key equal to its action string.
            this.activity.sendBroadcast(new Intent("com.calnoto.draft.errorupload").putExtra("com.calnoto.draft.errorupload", SendBlogActivity.getDraftBlog(this.activity).getId()));
        }
        // This runs for every error, including when there is no draft.
        SendBlogActivity.getSendProgressBar(this.activity).setVisibility(View.GONE);
        this.activity.showToast(this.activity.getString(R.string.send_failed));
        SendBlogActivity.getSendButton(this.activity).setVisibility(View.VISIBLE);
    }
}
