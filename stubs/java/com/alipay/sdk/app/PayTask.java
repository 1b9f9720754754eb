// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). No network, no Alipay app: pay
// answers what the SDK answers when the payer cancels (6001, unpaid), checkAccountIfExist answers
// false; only a test may set other answers with setTestAnswer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
	private static volatile String payResult = UNPAID;
	private static volatile boolean accountExists;

	public PayTask(Activity activity) {
	}

	/**
	 * payInfo is ignored, unlike the SDK, which pays the given order.
	 */
	public String pay(String payInfo) {
		return payResult;
	}

	public boolean checkAccountIfExist() {
		return accountExists;
	}

	/** For tests only; a null result means unpaid again. */
	public static void setTestAnswer(String result, boolean hasAccount) {
		payResult = result != null ? result : UNPAID;
		accountExists = hasAccount;
	}
}
