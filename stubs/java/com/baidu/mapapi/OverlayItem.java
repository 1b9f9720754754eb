// Stand-in for the Baidu map SDK (com.baidu.mapapi.OverlayItem): a marked point; with no map
// drawn, nothing reads it.
package com.baidu.mapapi;

public class OverlayItem {
	public OverlayItem(GeoPoint point, String title, String snippet) {
	}
}
