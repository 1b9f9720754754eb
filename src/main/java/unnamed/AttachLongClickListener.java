/*
 * Shows a context menu for a long-pressed private message, chosen by send state and attach type. A
 * message with a positive msgid gets the copy/delete menu if it is text (type 1), and otherwise
 * the private_message_play_stop menu. An unsent message (msgid zero or negative) gets a copy-only
 * menu if it is text, and no menu otherwise. The item listeners read this object's adapter,
 * position, attachPosition and text fields.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;

public final class AttachLongClickListener implements View.OnLongClickListener {
    final DetailPriMsgAdapter adapter;
    final int position;
    /**
     * Compared with the adapter's playing position before deletion, so a playing attachment can be
     * stopped first.
     */
    final int attachPosition;
    /**
     * Created once per listener and reused; each long press replaces its items before showing.
     */
    AlertDialog.Builder builder;
    String text;

    public AttachLongClickListener(final DetailPriMsgAdapter adapter, final int pPosition,
            final int pAttachPosition) {
        this.adapter = adapter;
        this.position = pPosition;
        this.attachPosition = pAttachPosition;
        builder = new AlertDialog.Builder(DetailPriMsgAdapter.getContext(this.adapter));
        // The content is captured here, once, and is what the copy items later put on the
        // clipboard.
        text = DetailPriMsgAdapter.getMessages(this.adapter).get(DetailPriMsgAdapter.getMessages(this.adapter).size() - pPosition - 1).getContent();
    }

    @Override
    public boolean onLongClick(final View pV) {
        if (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getMsgid() > 0) {// 发送成功的消息
            if (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachType() == 1) {
                builder.setItems(R.array.private_message_copy_delete, new AttachLongClickItemListener(this)).show();
            } else {
                builder.setItems(R.array.private_message_play_stop, new AttachPlayStopListener(this)).show();
            }
        } else {// 未发送成功或者发送失败
            if (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachType() == 1) {
                builder.setItems(R.array.private_message_copy, new TextCopyItemListener(this)).show();
            }
        }
        // Returning false leaves the long click unconsumed, so a click listener on the same view
        // may still fire afterwards.
        return false;
    }
}
