/*
 * Writes the current account to the local database on a background thread after a mobile unbind,
 * passing 1 to updateByUserId and keeping disk work off the UI thread.
 */
package unnamed;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

final class UnbindAccountSaveThread extends Thread {
    final UnbindMobileResponseListener listener;

    UnbindAccountSaveThread(final UnbindMobileResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        DB.getInstance(listener.activity).updateByUserId(MainConstants.getAccount(), 1);
    }
}
