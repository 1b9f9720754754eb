/*
 * Handles the copy-only menu shown for an unsent text message. Item 0 copies the text captured by
 * the parent long-click listener to the clipboard and shows a toast; any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;

final class TextCopyItemListener implements DialogInterface.OnClickListener {
    final AttachLongClickListener longClick;

    TextCopyItemListener(final AttachLongClickListener pLongClick) {
        this.longClick = pLongClick;
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int pWhich) {
        switch (pWhich) {
            case 0:
                DetailPriMsgAdapter.getClipboardManager(longClick.adapter).setText(longClick.text);
                Toast.makeText(DetailPriMsgAdapter.getContext(longClick.adapter), R.string.copy_suc, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
