/*
 * Supplies the rows of the message-settings list from the activity's item-name and switch-state
 * arrays, each row being a label and a check box. Rows are recycled through a view holder kept as
 * the view tag. Each bind attaches a fresh click listener that knows the row position, so a toggle
 * updates the shared state array at that index.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calnoto.weibo.MsgSettingActivity;
import com.calnoto.weibo.R;

public final class MsgSettingAdapter extends BaseAdapter {
    final MsgSettingActivity activity;

    public MsgSettingAdapter(final MsgSettingActivity activity2) {
        this.activity = activity2;
    }

    public final int getCount() {
        // The count comes from the names array alone, so the switch-state and key arrays must be
        // at least as long.
        return MsgSettingActivity.getItemNames(this.activity).length;
    }

    public final Object getItem(final int position) {
        return MsgSettingActivity.getItemNames(this.activity)[position];
    }

    public final long getItemId(final int position) {
        // The row id is simply the position.
        return position;
    }

    public final View getView(final int position, View convertView, final ViewGroup parent) {
        MsgSettingViewHolder tag;
        if (convertView == null) {
            tag = new MsgSettingViewHolder(this.activity);
            // Inflating with a null parent gives the row no layout params from the list, so the
            // row root's own layout attributes are ignored.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.list_item_msgsetting, null);
            tag.text = (TextView)convertView.findViewById(R.id.text);
            tag.checkBox = (CheckBox)convertView.findViewById(R.id.switch1);
            convertView.setTag(tag);
        }
        else {
            tag = (MsgSettingViewHolder)convertView.getTag();
        }
        tag.text.setText(MsgSettingActivity.getItemNames(this.activity)[position]);
        tag.checkBox.setChecked(MsgSettingActivity.getSwitchStates(this.activity)[position]);
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a recycled check box always writes to its current index.
        tag.checkBox.setOnClickListener(new MsgSettingCheckListener(this, position, tag));
        return convertView;
    }
}
