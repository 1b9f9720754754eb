/*
 * Caches the label and check box of one settings row so that a recycled row view can be rebound
 * without looking them up again.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.calnoto.weibo.MsgSettingActivity;

public final class MsgSettingViewHolder {
    public CheckBox checkBox;
    public TextView text;
    final MsgSettingActivity activity;

    MsgSettingViewHolder(final MsgSettingActivity activity) {
        this.activity = activity;
    }
}
