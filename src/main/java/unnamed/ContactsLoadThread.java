/*
 * Reads the device address book on a background thread, but only while the SIM reports ready, and
 * passes the result to the activity's contacts handler.
 */
package unnamed;

import android.telephony.TelephonyManager;

import com.calnoto.weibo.FindFriendsActivity;

public final class ContactsLoadThread extends Thread {
    final FindFriendsActivity activity;

    public ContactsLoadThread(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With any other SIM state the thread ends without reading, so no contacts are delivered.
        if (FindFriendsActivity.getSimState(activity) == TelephonyManager.SIM_STATE_READY) {
            FindFriendsActivity.getAddressBookReader(activity).getContacts(FindFriendsActivity.getContactsHandler(activity));
        }
    }
}
