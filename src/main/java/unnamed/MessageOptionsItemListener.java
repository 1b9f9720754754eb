/*
 * Handles the copy/delete menu for a notification-list message. Item 0 copies the captured text to
 * the clipboard and shows a toast. Item 1 asks the adapter to delete by the message's msgid.
 * Unlike the conversation-view menus, the message is held directly rather than looked up by list
 * position.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailNotifictationAdapter;

final class MessageOptionsItemListener implements DialogInterface.OnClickListener {
    final MessageOptionsClickListener optionsClick;

    MessageOptionsItemListener(final MessageOptionsClickListener pOptionsClick) {
        this.optionsClick = pOptionsClick;
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int pWhich) {
        switch (pWhich) {
            case 0:
                DetailNotifictationAdapter.getClipboardManager(optionsClick.adapter).setText(optionsClick.text);
                Toast.makeText(DetailNotifictationAdapter.getContext(optionsClick.adapter), R.string.copy_suc, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Deletes by id, so the result does not depend on where the message sits in the
                // list.
                DetailNotifictationAdapter.deleteMessage(optionsClick.adapter, optionsClick.message.getMsgid());
                break;
            default:
                break;
        }
    }
}
