/*
 * Dialog button listener whose onClick has an empty body, so a press runs nothing beyond the
 * dialog's own button handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.NetLiveDetailsAct;

public final class NetLiveDialogCancelListener
        implements android.content.DialogInterface.OnClickListener
{
    final NetLiveDetailsAct activity;

    public NetLiveDialogCancelListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
