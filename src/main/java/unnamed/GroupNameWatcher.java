/*
 * Checks a group name as it is typed in EditGroupActivity. It shows the limit message in the row's
 * tv_hint view once StringUtils.getStrLength exceeds 16 and keeps the hint hidden otherwise.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnoto.weibo.EditGroupActivity;
import com.calnoto.weibo.utils.StringUtils;

public final class GroupNameWatcher
    implements TextWatcher
{

    public GroupNameWatcher(EditGroupActivity editgroupactivity, EditText edittext)
    {
        activity = editgroupactivity;
        editText = edittext;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // The row is the editor's ancestor in the group container; a removed row above moves it up.
        View row = editText;
        // The walk stops only on reaching the container, so the editor must still sit somewhere
        // under it when text changes.
        while(row.getParent() != EditGroupActivity.getGroupContainer(activity))
            row = (View)row.getParent();
        // The hint is looked up within this row only, so other rows with the same view id are left
        // alone.
        TextView textview = (TextView)row.findViewById(R.id.tv_hint);
        textview.setVisibility(View.INVISIBLE);
        // A length of exactly 16 passes, and 17 or more shows the message; the length comes from
        // getStrLength, not String.length.
        if(StringUtils.getStrLength(editText.getText().toString()) > 16)
        {
            textview.setText(R.string.gourp_name_upper_limit_16);
            textview.setVisibility(View.VISIBLE);
        } else
        {
            textview.setVisibility(View.INVISIBLE);
        }
    }

    final EditGroupActivity activity;
    final EditText editText;
}
