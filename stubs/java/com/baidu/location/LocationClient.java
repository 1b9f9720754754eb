// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient). No network, no GPS:
// start reports a BDLocation (position from system properties, see BDLocation) to the registered
// listeners through onReceiveLocation, requestPoi through onReceivePoi, both on the main looper
// and only while started; requestPoi answers 1 when not started, as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private volatile boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		report(false);
	}

	public void stop() {
		started = false;
	}

	public int requestPoi() {
		if (!started) {
			return 1;
		}
		report(true);
		return 0;
	}

	private void report(final boolean poi) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				BDLocation location = new BDLocation();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (!started) {
						return;
					}
					if (poi) {
						listener.onReceivePoi(location);
					} else {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}
}
