/*
 * Dialog listener whose onClick does nothing, so a button given this listener simply lets the
 * dialog close.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.adapter.DetailPriMsgAdapter;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final DetailPriMsgAdapter adapter;

    public EmptyDialogClickListener(final DetailPriMsgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int pWhich) {
    }
}
