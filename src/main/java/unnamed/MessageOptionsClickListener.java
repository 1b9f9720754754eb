/*
 * On tap of a notification-list message, shows a copy/delete menu handled by
 * MessageOptionsItemListener. The message and its content text are captured at construction. The
 * dialog builder is also created once there and reused on every tap.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailNotifictationAdapter;
import com.calnoto.weibo.bean.PriMessage;

public final class MessageOptionsClickListener implements View.OnClickListener {
    final DetailNotifictationAdapter adapter;
    final PriMessage message;
    AlertDialog.Builder builder;
    String text;

    public MessageOptionsClickListener(final DetailNotifictationAdapter adapter, final PriMessage pMessage) {
        this.adapter = adapter;
        this.message = pMessage;
        builder = new AlertDialog.Builder(DetailNotifictationAdapter.getContext(this.adapter));
        text = pMessage.getContent();
    }

    @Override
    public void onClick(final View pV) {
        builder.setItems(R.array.private_message_copy_delete, new MessageOptionsItemListener(this)).show();
    }
}
