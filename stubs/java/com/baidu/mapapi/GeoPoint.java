// Stand-in for the Baidu map SDK (com.baidu.mapapi.GeoPoint): a point in micro-degrees; with no
// map drawn, nothing reads it.
package com.baidu.mapapi;

public class GeoPoint {
	public GeoPoint(int latitudeE6, int longitudeE6) {
	}
}
