// Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener): receives what
// LocationClient reports, on the main looper.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
