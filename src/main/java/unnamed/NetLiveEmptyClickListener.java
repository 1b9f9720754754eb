/*
 * View click listener with an empty onClick body, so a view it is set on accepts clicks but takes
 * no action.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.NetLiveDetailsAct;

public final class NetLiveEmptyClickListener
        implements android.view.View.OnClickListener
{
    final NetLiveDetailsAct activity;

    public NetLiveEmptyClickListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onClick(View view)
    {
    }
}
