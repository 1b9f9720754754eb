/*
 * Per-row cache of a net live details cell's layout, time and title views, plus the adapter that
 * built it.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.weibo.adapter.NetLiveDetailsSetAdapter;

public final class NetLiveDetailsViewHolder
{
  public LinearLayout layoutView;
  public TextView timeView;
  public TextView titleView;
  final NetLiveDetailsSetAdapter adapter;

  public NetLiveDetailsViewHolder(NetLiveDetailsSetAdapter paramNetLiveDetailsSetAdapter)
  {
    this.adapter = paramNetLiveDetailsSetAdapter;
  }
}
