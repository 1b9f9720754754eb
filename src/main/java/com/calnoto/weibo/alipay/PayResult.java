/*
 * Splits a raw result string of key={value} fields joined by ";" into resultStatus and result;
 * empty or null input leaves both null.
 */
package com.calnoto.weibo.alipay;

import android.text.TextUtils;

/**
 * 解析支付宝返回的结果串：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
	}

	/**
	 * The value runs from "key={" to the "};" that opens the next field, or to the last "}" for
	 * the final field. A missing key gives null.
	 */
	private static String getValue(String raw, String key) {
		String prefix = key + "={";
		// A key counts only at the start or right after ";". For "resultStatus={A};result={B}"
		// with key result, the search after the value finds no "};", so the last "}" ends it,
		// giving B.
		int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
		if (start < 0) {
			return null;
		}
		start = raw.indexOf(prefix, start) + prefix.length();
		int end = raw.indexOf("};", start);
		if (end < 0) {
			end = raw.lastIndexOf("}");
		}
		return end < start ? null : raw.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
