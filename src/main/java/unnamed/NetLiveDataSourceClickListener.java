/*
 * Dialog button listener that sets the activity's through state to THROUGHED and then passes the
 * data source string captured at construction to setDataSource. The state is set before the source
 * is applied.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.NetLiveDetailsAct;

public final class NetLiveDataSourceClickListener
        implements android.content.DialogInterface.OnClickListener
{
    final NetLiveDetailsAct activity;
    final String dataSource;

    public NetLiveDataSourceClickListener(NetLiveDetailsAct netlivedetailsact, String s)
    {
        super();
        activity = netlivedetailsact;
        dataSource = s;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        NetLiveDetailsAct.setThroughState(activity, ThroughStatus.THROUGHED);
        activity.setDataSource(dataSource);
    }
}
