/*
 * Handles Renren binding results keyed by msg.what. Code 0 shows progress and starts a
 * RenrenStatusThread, 102 shows the stored Renren name, and -1 shows the error message in a long
 * toast and logs Renren out. Any other code only hides the progress view.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.BindManageActivity;

public final class BindManageResultHandler extends Handler {
    final BindManageActivity activity;

    public BindManageResultHandler(BindManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Progress is hidden for every message first; case 0 turns it back on for the new thread's
        // lookup.
        BindManageActivity.getRenrenProgress(activity).setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                BindManageActivity.getRenrenProgress(activity).setVisibility(View.VISIBLE);
                new RenrenStatusThread(activity).start();
                break;

            case 102:
                // The name is set only when the button does not show string R.string.bind, the same
                // check as in BindManageNicknameHandler.
                if (!BindManageActivity.getRenrenButton(activity).getText().equals(activity.getString(R.string.bind))) {
                    BindManageActivity.getRenrenNameView(activity).setText(BindManageActivity.getRenrenName(activity));
                }
                break;

            case -1:
                // The toast is shown before the Renren log-out runs.
                Toast.makeText(activity, BindManageActivity.getErrorMessage(activity), Toast.LENGTH_LONG).show();
                BindManageActivity.logOutRenrenFromActivity(activity);
                break;
        }
    }
}
