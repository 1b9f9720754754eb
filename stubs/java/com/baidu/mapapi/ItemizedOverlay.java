// Stand-in for the Baidu map SDK (com.baidu.mapapi.ItemizedOverlay): a holder of marked points
// over a MapView. With no map drawn, nothing is drawn and taps hit no item.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay {
	public ItemizedOverlay(Drawable defaultMarker) {
	}

	/** Puts the marker's bottom centre on the point, as the SDK does. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	/**
	 * Calls neither size nor createItem, unlike the SDK, which builds every item through them
	 * here.
	 */
	protected final void populate() {
	}

	protected abstract OverlayItem createItem(int index);

	public abstract int size();

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}

	public void setFocus(OverlayItem item) {
	}
}
