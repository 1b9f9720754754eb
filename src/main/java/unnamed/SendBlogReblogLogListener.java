/*
 * Guards the forward checkbox with the same deleted-repost test as the comment checkbox. Before
 * testing, it logs the flag, the blog id, the isReblogDelete extra and two boolean expressions.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.CompoundButton;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class SendBlogReblogLogListener
implements CompoundButton.OnCheckedChangeListener {
    final SendBlogActivity activity;

    public SendBlogReblogLogListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StringBuilder flagLog = new StringBuilder();
        LogUtil.e(flagLog.append("flag=").append(SendBlogActivity.getFlag(this.activity)).append("---blogID=").append(SendBlogActivity.getBlogId(this.activity)).toString());
        StringBuilder extraLog = new StringBuilder();
        LogUtil.e(extraLog.append("getIntent().getBooleanExtra=").append(this.activity.getIntent().getBooleanExtra("isReblogDelete", true)).toString());
        StringBuilder firstConditionLog = new StringBuilder();
        // The first logged value is the non-44 half of the test below.
        LogUtil.e(firstConditionLog.append("1=").append(SendBlogActivity.getFlag(this.activity) != 44 && SendBlogActivity.getFromId(this.activity) > 0 && this.activity.getIntent().getBooleanExtra("isReblogDelete", true)).toString());
        StringBuilder secondConditionLog = new StringBuilder();
        // The second logged value is flag 44 together with a non-positive blog id, not the flag-44
        // half of the test.
        LogUtil.e(secondConditionLog.append("2=").append(SendBlogActivity.getFlag(this.activity) == 44 && SendBlogActivity.getBlogId(this.activity) <= 0).toString());
        // The extra defaults to true when absent, so a repost of type 4 with flag 44 is blocked
        // unless the caller passes false.
        if (SendBlogActivity.getBlogType(this.activity) == 4 && (SendBlogActivity.getFlag(this.activity) == 44 && this.activity.getIntent().getBooleanExtra("isReblogDelete", true) || SendBlogActivity.getFlag(this.activity) != 44 && SendBlogActivity.getFromId(this.activity) > 0 && this.activity.getIntent().getBooleanExtra("isReblogDelete", true)) && isChecked) {
            this.activity.showToast(this.activity.getString(R.string.sorry_about_transmitting_the_deleted_blog));
            // Unchecking calls this listener again with isChecked false, so the toast is not
            // repeated.
            SendBlogActivity.getForwardCheck(this.activity).setChecked(false);
        }
    }
}
