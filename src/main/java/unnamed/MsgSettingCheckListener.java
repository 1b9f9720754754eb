/*
 * Handles a tap on one settings check box. It flips the stored switch state for its row,
 * broadcasts the new value, saves it in preferences and then sets the check box from the stored
 * value; the adapter fixes the position and holder at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.MsgSettingActivity;

final class MsgSettingCheckListener implements View.OnClickListener {
    final MsgSettingAdapter adapter;
    final int position;
    final MsgSettingViewHolder holder;

    MsgSettingCheckListener(final MsgSettingAdapter adapter, final int position, final MsgSettingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public final void onClick(final View v) {
        // The state array is the source of truth: the check box is set from it at the end rather
        // than read from it here.
        MsgSettingActivity.getSwitchStates(this.adapter.activity)[this.position] = !MsgSettingActivity.getSwitchStates(this.adapter.activity)[this.position];
        // The broadcast action is "com.calnoto." plus the key, and the new state goes as a boolean
        // extra named by the key.
        this.adapter.activity.sendBroadcast(new Intent("com.calnoto." + MsgSettingActivity.getPreferenceKeys(this.adapter.activity)[this.position]).putExtra(MsgSettingActivity.getPreferenceKeys(this.adapter.activity)[this.position], MsgSettingActivity.getSwitchStates(this.adapter.activity)[this.position]));
        // The preference key joins the row key with the user id, so each user keeps separate
        // settings; for key k and user 42, the entry is k42.
        MsgSettingActivity.getPreferences(this.adapter.activity).putBoolean(MsgSettingActivity.getPreferenceKeys(this.adapter.activity)[this.position] + MsgSettingActivity.getUserId(this.adapter.activity), MsgSettingActivity.getSwitchStates(this.adapter.activity)[this.position]);
        this.holder.checkBox.setChecked(MsgSettingActivity.getSwitchStates(this.adapter.activity)[this.position]);
    }
}
