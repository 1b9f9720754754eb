/*
 * Handler for the Tencent nickname lookup result. It always hides the Tencent progress view first,
 * then writes the nickname from the message bundle into the status view.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnoto.weibo.BindManageActivity;

public final class BindManageNicknameHandler extends Handler {
    final BindManageActivity activity;

    /**
     * Uses the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates it.
     */
    public BindManageNicknameHandler(BindManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message arg0) {
        BindManageActivity.getTencentProgress(activity).setVisibility(View.GONE);
        // getData creates an empty bundle when the message carries none, so such a message reads a
        // null nickname.
        Bundle bundle = arg0.getData();
        String nickname = bundle.getString("nickname");
        // A missing nickname leaves the view unchanged; it is also skipped while the button shows
        // R.string.bind.
        if (nickname != null) {
            if (!BindManageActivity.getTencentButton(activity).getText().equals(activity.getString(R.string.bind))) {
                BindManageActivity.getTencentStatusView(activity).setText(nickname);
            }
        }
    }
}
