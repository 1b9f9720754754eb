/*
 * Answers the two-button hint dialog that confirms an attention change. Button 0 dismisses the
 * hint, shows the adapter's progress dialog and sends the attention request with all captured
 * values. Button 1 only dismisses the hint, and any other value does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.DialogHint;

public final class AttentionDialogClickListener implements
        DialogInterface.OnClickListener {

    final AddressBookAdapter adapter;
    final DialogHint hint;
    final int position;
    final int index;
    final ArrayOfVUser user;
    final int count;
    final ImageView imageView;
    final TextView textView;

    public AttentionDialogClickListener(AddressBookAdapter adapter,
            DialogHint hint, int position, int index, ArrayOfVUser user,
            int count, ImageView imageView, TextView textView) {
        this.adapter = adapter;
        this.hint = hint;
        this.position = position;
        this.index = index;
        this.user = user;
        this.count = count;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            hint.dismiss();
            // Progress is shown before the request starts so that it covers the whole call;
            // nothing in this listener hides it again.
            AddressBookAdapter.getProgressDialog(adapter).show();
            AddressBookAdapter.sendAttentionRequest(adapter, position, index,
                    user, count, imageView, textView);
            break;
        case 1:
            // Cancelling leaves the row, its icon and its text unchanged.
            hint.dismiss();
            break;
        default:
            break;
        }
    }

}
