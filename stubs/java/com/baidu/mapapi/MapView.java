// Stand-in for the Baidu map SDK (com.baidu.mapapi.MapView): a plain empty view; no map tiles are
// fetched or drawn. Its overlays are only kept.
package com.baidu.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final List<ItemizedOverlay> overlays = new ArrayList<ItemizedOverlay>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<ItemizedOverlay> getOverlays() {
		return overlays;
	}
}
