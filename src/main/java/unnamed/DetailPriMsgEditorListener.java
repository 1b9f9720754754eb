/*
 * Editor-action handler for the private-message input. It sends the text through triggerSendText
 * on the send action or on an enter key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calnoto.weibo.DetailPriMsgActivity;

public final class DetailPriMsgEditorListener implements TextView.OnEditorActionListener {
    final DetailPriMsgActivity activity;

    public DetailPriMsgEditorListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        DetailPriMsgActivity.getInputEditText(activity).getText().toString().trim();

        // The send action or the enter key sends; event may be null for IME actions.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
            DetailPriMsgActivity.triggerSendText(activity);

        // Returning false reports the action as unhandled, so the default editor behaviour still
        // runs after the send.
        return false;
    }
}
