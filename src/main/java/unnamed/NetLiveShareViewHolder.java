/*
 * Per-row cache of a net live share cell's icon and title views, plus the adapter that built it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.NetLiveShareAdapter;

public final class NetLiveShareViewHolder
{
  public ImageView iconView;
  public TextView titleView;
  final NetLiveShareAdapter adapter;

  public NetLiveShareViewHolder(NetLiveShareAdapter paramNetLiveShareAdapter)
  {
    this.adapter = paramNetLiveShareAdapter;
  }
}
