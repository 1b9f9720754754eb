// Stand-in for the Renren SDK (com.renn.rennsdk.RennExecutor): holds the request callback that
// RennService answers.
package com.renn.rennsdk;

public class RennExecutor {
	public interface CallBack {
		void onSuccess(RennResponse response);

		void onFailed(String errorCode, String errorMessage);
	}
}
