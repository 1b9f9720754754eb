/*
 * Receiver tied to one activity, whose onReceiveBoradcast does all the handling. The receiver
 * keeps no state other than that activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.utils.BroadCastBaseActivity;

/**
 * Passes each broadcast, with its context and intent unchanged, to the activity's
 * onReceiveBoradcast.
 */
public final class BroadcastForwardReceiver extends BroadcastReceiver {
	final BroadCastBaseActivity activity;

	public BroadcastForwardReceiver(BroadCastBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Nothing is filtered here, so every intent the receiver is registered for reaches the
		// activity.
		activity.onReceiveBoradcast(context, intent);
	}
}
