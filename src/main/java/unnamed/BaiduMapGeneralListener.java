/*
 * Receives network and key-permission callbacks from the Baidu map SDK, logs each error code, and
 * shows a long toast through the application context, so it needs no activity reference.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.LogUtil;

public final class BaiduMapGeneralListener implements MKGeneralListener {
	private BaiduMapGeneralListener() {}

	/**
	 * The byte argument is ignored; it only delegates to the private no-argument constructor.
	 */
	public BaiduMapGeneralListener(byte b) {
		this();
	}

	@Override
	public void onGetNetworkState(int iError) {
		LogUtil.d("MyGeneralListener", "onGetNetworkState error is "+iError);
		Toast.makeText(CalnotoApp.getInstance().getApplicationContext(), R.string.network_error, Toast.LENGTH_LONG).show();
	}
	@Override
	public void onGetPermissionState(int iError) {
		LogUtil.d("MyGeneralListener", "onGetPermissionState error is "+iError);
	     // Only code 300 produces a toast; any other permission code is only logged.
	     if (iError == 300) {
		       //授权Key错误：
		 Toast.makeText(CalnotoApp.getInstance().getApplicationContext(), R.string.net_live_key_error, Toast.LENGTH_LONG).show();
	     }
	}
}
