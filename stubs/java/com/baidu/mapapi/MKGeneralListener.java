// Stand-in for the Baidu map SDK (com.baidu.mapapi.MKGeneralListener): reports network and key
// errors of the map engine; the stand-in has none to report.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
