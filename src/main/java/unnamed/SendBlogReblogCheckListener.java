/*
 * Stops the comment checkbox from being checked when reposting a blog of type 4 that is marked as
 * deleted. The mark comes from the isReblogDelete extra, which counts as true when absent. It
 * applies with flag 44, or with another flag and a positive source id.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.CompoundButton;

import com.calnoto.weibo.SendBlogActivity;

public final class SendBlogReblogCheckListener
implements CompoundButton.OnCheckedChangeListener {
    final SendBlogActivity activity;

    public SendBlogReblogCheckListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (SendBlogActivity.getBlogType(this.activity) == 4 && (SendBlogActivity.getFlag(this.activity) == 44 && this.activity.getIntent().getBooleanExtra("isReblogDelete", true) || SendBlogActivity.getFlag(this.activity) != 44 && SendBlogActivity.getFromId(this.activity) > 0 && this.activity.getIntent().getBooleanExtra("isReblogDelete", true)) && isChecked) {
            this.activity.showToast(this.activity.getString(R.string.sorry_about_transmitting_the_deleted_blog));
            // Unchecking calls this listener again with isChecked false, which fails the test
            // above, so it does not loop.
            SendBlogActivity.getCommentCheck(this.activity).setChecked(false);
        }
    }
}
