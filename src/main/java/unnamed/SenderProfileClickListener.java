/*
 * Opens OtherProfileActivity for the sender of the conversation message at index size - position -
 * 1. If that sender is the logged-in account, the account's own user object is passed as the
 * "user" extra. Any other sender gets the user from the adapter's detail message instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;
import com.calnoto.weibo.constants.MainConstants;

public final class SenderProfileClickListener implements View.OnClickListener {
    final DetailPriMsgAdapter adapter;
    final int position;

    public SenderProfileClickListener(final DetailPriMsgAdapter adapter, final int pPosition) {
        this.adapter = adapter;
        this.position = pPosition;
    }

    @Override
    public void onClick(final View pV) {
        Intent profileIntent;
        profileIntent = new Intent(DetailPriMsgAdapter.getContext(adapter), OtherProfileActivity.class);
        // The message is read at click time, so the index uses the list size at that moment, not
        // the size when the listener was built.
        if (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getSenderID() == MainConstants.getAccount().getUserId()) {
            profileIntent.putExtra("user", MainConstants.getAccount().getUser());
        } else {
            profileIntent.putExtra("user", DetailPriMsgAdapter.getDetailMessage(adapter).getUser());
        }
        DetailPriMsgAdapter.getContext(adapter).startActivity(profileIntent);
    }
}
