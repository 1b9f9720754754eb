/*
 * Reports the chosen Poi to the LocationActivity behind the adapter's context and then finishes
 * that activity; the context must be a LocationActivity or the first cast throws.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.calnoto.weibo.LocationActivity;
import com.calnoto.weibo.adapter.PoiAdapter;
import com.calnoto.weibo.bean.Poi;

public final class PoiSelectClickListener
  implements View.OnClickListener
{
  final PoiAdapter adapter;
  final Poi poi;

  public PoiSelectClickListener(PoiAdapter paramPoiAdapter, Poi paramPoi)
  {
    this.adapter = paramPoiAdapter;
    this.poi = paramPoi;
  }

  @Override
  public final void onClick(View paramView)
  {
    ((LocationActivity)PoiAdapter.getContext(this.adapter)).currPoiChanged(this.poi);
    ((Activity)PoiAdapter.getContext(this.adapter)).finish();
  }
}
