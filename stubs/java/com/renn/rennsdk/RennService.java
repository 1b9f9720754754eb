// Stand-in for the Renren SDK (com.renn.rennsdk.RennService), from RennClient.getRennService.
// No network: every request (a share) is reported done through onSuccess on the main looper.
package com.renn.rennsdk;

import android.os.Handler;
import android.os.Looper;

public class RennService {
	RennService() {
	}

	public void sendAsynRequest(RennParam param, final RennExecutor.CallBack callBack) throws RennException {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callBack.onSuccess(new RennResponse());
			}
		});
	}
}
