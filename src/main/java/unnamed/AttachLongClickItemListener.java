/*
 * Handles the copy/delete menu shown on a long press of a sent text message. Item 0 copies the
 * parent long-click listener's captured text to the clipboard and shows a toast. Item 1 removes
 * the message through DetailPriMsgAdapter.destroyMessage, and any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;

final class AttachLongClickItemListener implements DialogInterface.OnClickListener {
    final AttachLongClickListener longClick;

    AttachLongClickItemListener(final AttachLongClickListener pLongClick) {
        this.longClick = pLongClick;
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int pWhich) {
        switch (pWhich) {
            case 0:
                // Copies the text read when the parent listener was built, not the message content
                // at click time.
                DetailPriMsgAdapter.getClipboardManager(longClick.adapter).setText(longClick.text);
                Toast.makeText(DetailPriMsgAdapter.getContext(longClick.adapter), R.string.copy_suc, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // The message is looked up again at click time, using the parent's position with
                // the same size - position - 1 arithmetic.
                DetailPriMsgAdapter.destroyMessage(longClick.adapter, DetailPriMsgAdapter.getMessages(longClick.adapter).get(DetailPriMsgAdapter.getMessages(longClick.adapter).size() -
                        longClick.position - 1));
                break;
            default:
                break;
        }
    }
}
