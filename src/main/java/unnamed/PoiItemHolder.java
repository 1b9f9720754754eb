/*
 * Holder for the title and subtitle views of one PoiAdapter row; the public constructor ignores
 * its byte argument and delegates to the private one.
 */
package unnamed;

import android.widget.TextView;

import com.calnoto.weibo.adapter.PoiAdapter;

public final class PoiItemHolder
{
  public TextView subtitleView;
  public TextView titleView;
  final PoiAdapter adapter;

  private PoiItemHolder(PoiAdapter paramPoiAdapter)
  {
    this.adapter = paramPoiAdapter;
  }

  public PoiItemHolder(PoiAdapter paramPoiAdapter, byte paramByte)
  {
    this(paramPoiAdapter);
  }
}
