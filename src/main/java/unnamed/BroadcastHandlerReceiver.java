/*
 * Adapts a BroadCastHandlerImpl to Android's BroadcastReceiver: each broadcast received is passed
 * on, with its context and intent, to the handler's onReceiveBoradcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.frame.plugs.impl.BroadCastHandlerImpl;

public final class BroadcastHandlerReceiver extends  BroadcastReceiver {
    final BroadCastHandlerImpl handler;
    
    public BroadcastHandlerReceiver(BroadCastHandlerImpl handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.onReceiveBoradcast(context, intent);
    }

}
