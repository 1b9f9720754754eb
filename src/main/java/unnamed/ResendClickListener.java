/*
 * Resends a failed private message from the conversation view, unless the DetailPriMsgActivity
 * context already has a resend in progress. It gives the message a new nonpositive id, sets its
 * time text to the sending label, then dispatches by attach type. Type 1 goes through
 * sendPrimsgRequest; types 2, 7 and 6 go through upload tasks using the stored reattach path. Each
 * of these four types sets isResending first. Any other type is only relabeled, and the list is
 * redrawn whenever the resend is not blocked.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;

public final class ResendClickListener implements View.OnClickListener {
    final DetailPriMsgAdapter adapter;
    final int position;

    public ResendClickListener(final DetailPriMsgAdapter adapter, final int pPosition) {
        this.adapter = adapter;
        this.position = pPosition;
    }

    @Override
    public void onClick(final View pV) {
        if (!((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).isResending) {
            // 设置message id
            int msgid = (int) System.currentTimeMillis();
            // Casting currentTimeMillis to int keeps only its low 32 bits, so the result may have
            // either sign. Negating positive values makes the id nonpositive, and
            // AttachLongClickListener treats msgid > 0 as sent. For example, low bits worth
            // 1,000,000 give an id of -1,000,000.
            if (msgid > 0) {
                msgid = -msgid;
            }
            DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).setMsgid(msgid);
            // 设置时间
            DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).setSendTime(DetailPriMsgAdapter.getContext(adapter).getString(R.string.message_sending_time));
            // 重发
            switch (DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getAttachType()) {
                // Text resend: textSendFlag takes the reattach URL, and the content is sent with
                // empty strings for the three other arguments plus the message object itself.
                case 1:
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).isResending = true;
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).textSendFlag = DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getReAttachURL();
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).sendPrimsgRequest(1, DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getContent(), "", "", "", DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1));
                    break;
                case 2:
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).isResending = true;
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).addUploadTaskPrimsgPic(DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getReAttachURL());
                    break;
                case 7:
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).isResending = true;
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).addUploadTaskNineShoot(DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getReAttachURL());
                    break;
                // Speech resend also passes the stored time length along with the reattach path.
                case 6:
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).isResending = true;
                    ((DetailPriMsgActivity) DetailPriMsgAdapter.getContext(adapter)).addUploadTaskPrimsgSpeech(DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getReAttachURL(), DetailPriMsgAdapter.getMessages(adapter).get(DetailPriMsgAdapter.getMessages(adapter).size() - position - 1).getTimeLength());
                    break;
            }
            // Redraws so the new id and sending label show, even for types not handled above.
            adapter.notifyDataSetChanged();
        }
    }
}
