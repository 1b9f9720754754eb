/*
 * A phone state listener that only passes call state changes on to the base class and adds no
 * behaviour.
 */
package unnamed;

import android.telephony.PhoneStateListener;

public final class PhoneCallStateListener extends PhoneStateListener {

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
	}
}
