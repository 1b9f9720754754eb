/*
 * A thread that writes the current account to the database by user id, using the activity held by
 * the given VerifyUserResponseListener as its context. Run it with start() to keep the write off
 * the caller's thread.
 */
package unnamed;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

final class VerifyUserSaveAccountThread extends Thread {
    final VerifyUserResponseListener listener;

    VerifyUserSaveAccountThread(final VerifyUserResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The account is read when the thread runs, so whatever MainConstants holds at that moment
        // is what gets written.
        DB.getInstance(listener.activity).updateByUserId(MainConstants.getAccount(), 1);
    }
}
