/*
 * Map overlay that shows a single marker at the given point. The constructor wraps the point in
 * one item and calls populate, after which the map reads items back through size and createItem.
 * Tapping an item sets the focus on it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public final class MarkerOverlay extends ItemizedOverlay
{
  public List items = new ArrayList();
  private Drawable marker;

  public MarkerOverlay(Drawable paramDrawable, GeoPoint paramGeoPoint)
  {
    // boundCenterBottom sets the drawable's bounds so that the bottom centre of the image sits on
    // the point.
    super(ItemizedOverlay.boundCenterBottom(paramDrawable));
    this.marker = paramDrawable;
    OverlayItem localOverlayItem = new OverlayItem(paramGeoPoint, "P1", "point1");
    this.items.add(localOverlayItem);
    // populate has to run after the list is filled, because it reads the items through size and
    // createItem.
    populate();
  }

  public final void draw(Canvas paramCanvas, MapView paramMapView, boolean paramBoolean)
  {
    super.draw(paramCanvas, paramMapView, paramBoolean);
    boundCenterBottom(this.marker);
  }

  protected final OverlayItem createItem(int paramInt)
  {
    return (OverlayItem)this.items.get(paramInt);
  }

  public final boolean onTap(GeoPoint paramGeoPoint, MapView paramMapView)
  {
    return super.onTap(paramGeoPoint, paramMapView);
  }

  protected final boolean onTap(int paramInt)
  {
    // Focusing the tapped item and returning true marks the tap as handled.
    setFocus((OverlayItem)this.items.get(paramInt));
    return true;
  }

  public final int size()
  {
    return this.items.size();
  }
}
