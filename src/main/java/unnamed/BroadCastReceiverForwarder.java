/*
 * Receives broadcasts and hands each one, with its context and intent, straight to the owning
 * fragment's onReceiveBoradcast. It keeps no state beyond that fragment.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.fragments.BroadCastBaseFragment;

public final class BroadCastReceiverForwarder extends BroadcastReceiver
{
	final BroadCastBaseFragment fragment;

	public BroadCastReceiverForwarder(BroadCastBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		fragment.onReceiveBoradcast(context, intent);
	}
}
