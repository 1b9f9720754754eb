package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calnoto.weibo.DetailPriMsgActivity;

/**
 * Sends the typed message from the soft keyboard.
 */
public final class DetailPriMsgEditorListener implements TextView.OnEditorActionListener {
    final DetailPriMsgActivity activity;

    public DetailPriMsgEditorListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        DetailPriMsgActivity.getInputEditText(activity).getText().toString().trim();

        // 4 is EditorInfo.IME_ACTION_SEND and 66 is KeyEvent.KEYCODE_ENTER. Either one sends, and
        // event may be null for IME actions.
        if ((actionId == 4) || ((event != null) && (event.getKeyCode() == 66)))
            DetailPriMsgActivity.triggerSendText(activity);

        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
