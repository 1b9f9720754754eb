/*
 * Handler on the live-details screen that runs timed work by message code. 100001 posts itself
 * again through the UI handler, 100002 calls showControlsIfExpired, 100003 refreshes the played
 * and total time labels through secToTime, and 124312341 starts the heartbeat. Any other code is
 * ignored. Built with the no-argument constructor, it is bound to the looper of the thread that
 * creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveTimerHandler extends Handler
{
    final NetLiveDetailsAct activity;

    public NetLiveTimerHandler(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        case 100001: 
            DateFormat.format("hh:mm:ss", System.currentTimeMillis());
            // Re-schedules itself every second
            NetLiveDetailsAct.getUiHandler(activity).sendEmptyMessageDelayed(100001, 1000L);
            return;

        case 100002: 
            NetLiveDetailsAct.showControlsIfExpired(activity);
            return;

        case 100003: 
            // The (int) casts drop any fractional part before secToTime formats the value, and the
            // same played position is read again for the log line.
            NetLiveDetailsAct.getCurrentTimeView(activity).setText(NetLiveDetailsAct.secToTime((int)NetLiveDetailsAct.getPlayedPosition(activity)));
            NetLiveDetailsAct.getTotalTimeView(activity).setText(NetLiveDetailsAct.secToTime((int)NetLiveDetailsAct.getDuration(activity)));
            LogUtil.i((new StringBuilder("FullVideoActivity_mPassDuration :  / nowtime : ")).append(NetLiveDetailsAct.getPlayedPosition(activity)).append("/ secToTime((int) nowtime) : ").append(NetLiveDetailsAct.secToTime((int)NetLiveDetailsAct.getPlayedPosition(activity))).toString());
            return;

        case 124312341: 
            NetLiveDetailsAct.startHeartbeatFor(activity);
            return;

        default:
            return;
        }
    }
}
