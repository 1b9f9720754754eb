/*
 * Keeps a remaining-count label in step with the text after each edit. The count is (280 minus the
 * StringUtils length) / 2. The label turns red at zero or below, and the activity is asked to
 * adjust its top margin for the new text length.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.utils.StringUtils;

public final class BlogTextCounter implements TextWatcher {
    final SendBlogActivity activity;

    public BlogTextCounter(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Example: a length of 100 gives (280 - 100) / 2 = 90. Integer division truncates toward
        // zero, so a length of 281 gives 0 and turns the label red.
        int current = (280 - StringUtils.getStrLength(s.toString())) / 2;

        if (current <= 0) { // 超过140字的颜色
            SendBlogActivity.getWordCountView(activity).setTextColor(Color.RED);
        } else {
            SendBlogActivity.getWordCountView(activity).setTextColor(0xff333333);
        }
        // When the flag equals 44, the hint content is put in front of the text before measuring,
        // so the count covers both.
        if (SendBlogActivity.getFlag(activity) != 44) {
            SendBlogActivity.getWordCountView(activity).setText(current + "");
        } else {
            SendBlogActivity.getWordCountView(activity).setText((280 - StringUtils.getStrLength(SendBlogActivity.getHintContent(activity) + s)) / 2 + "");
        }
        SendBlogActivity.adjustTopMargin(activity, s.length());
    }
}
