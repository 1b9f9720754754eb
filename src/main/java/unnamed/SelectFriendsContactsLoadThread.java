/*
 * Start it with start(), not run(), or the contacts are read on the caller's thread. Each run
 * makes a new ContactFactory over the activity and hands it the activity's handler.
 */
package unnamed;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.utils.ContactFactory;

/**
 * Reads phone contacts off the main thread and delivers them through the activity's handler.
 */
public final class SelectFriendsContactsLoadThread extends Thread {
    final SelectFriendsActivity activity;

    public SelectFriendsContactsLoadThread(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new ContactFactory(activity).getContacts(SelectFriendsActivity.getHandler(activity));
    }
}
