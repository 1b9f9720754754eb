// Stand-in for the Baidu map SDK (com.baidu.mapapi.MapView): a plain empty view; no map tiles are
// fetched or drawn.
package com.baidu.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
