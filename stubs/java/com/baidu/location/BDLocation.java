// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): the position that
// LocationClient reports, read from system properties calnoto.latitude / calnoto.longitude
// (default 39.915, 116.404), calnoto.address and calnoto.poi (the SDK's POI text; unset: none).
package com.baidu.location;

public class BDLocation {
	private final double latitude = Double.parseDouble(System.getProperty("calnoto.latitude", "39.915"));
	private final double longitude = Double.parseDouble(System.getProperty("calnoto.longitude", "116.404"));
	private final String addr = System.getProperty("calnoto.address");
	private final String poi = System.getProperty("calnoto.poi");

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addr;
	}

	public String getPoi() {
		return poi;
	}
}
