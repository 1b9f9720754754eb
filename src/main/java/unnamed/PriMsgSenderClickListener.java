/*
 * Opens OtherProfileActivity for the sender of a notification-list message. If the sender ID
 * equals the logged-in account's user ID, the account's own user object is passed as the "user"
 * extra. Otherwise the user taken from the adapter's notification is passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.DetailNotifictationAdapter;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.constants.MainConstants;

public final class PriMsgSenderClickListener implements View.OnClickListener {
    final DetailNotifictationAdapter adapter;
    final PriMessage message;

    public PriMsgSenderClickListener(final DetailNotifictationAdapter adapter, final PriMessage pMessage) {
        this.adapter = adapter;
        this.message = pMessage;
    }

    @Override
    public void onClick(final View pV) {
        Intent intent;
        intent = new Intent(DetailNotifictationAdapter.getContext(adapter), OtherProfileActivity.class);
        if (message.getSenderID() == MainConstants.getAccount().getUserId()) {
            intent.putExtra("user", MainConstants.getAccount().getUser());
        } else {
            // The user comes from the adapter's notification, not from this message.
            intent.putExtra("user", DetailNotifictationAdapter.getNotification(adapter).getUser());
        }
        DetailNotifictationAdapter.getContext(adapter).startActivity(intent);
    }
}
