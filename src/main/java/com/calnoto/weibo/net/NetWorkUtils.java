/*
 * Reports the active connection as a NETWORKTYPE ordinal and sorts mobile connections into 2G, 3G
 * or 4G by subtype.
 */
package com.calnoto.weibo.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.calnoto.weibo.CalnotoApp;

/**
 * 当前网络类型(区分 2G/3G/4G)
 */
public class NetWorkUtils {

	/** 网络类型，序号即 getCurrentNetWorkForCalnoto 的返回值 */
	public enum NETWORKTYPE {
		NONE, WIFI, SECONDG, THREEG, FOURG
	}

	/**
	 * @return 当前连接的 NETWORKTYPE 序号；无连接为 NONE
	 */
	public static int getCurrentNetWorkForCalnoto() {
		ConnectivityManager cm = (ConnectivityManager) CalnotoApp.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated the same as having no network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORKTYPE.NONE.ordinal();
		}
		// Any connected type other than mobile, such as Ethernet, is reported as WIFI.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NETWORKTYPE.WIFI.ordinal();
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NETWORKTYPE.SECONDG.ordinal();
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NETWORKTYPE.FOURG.ordinal();
		// Subtypes not listed above, including unknown ones, count as 3G.
		default:
			return NETWORKTYPE.THREEG.ordinal();
		}
	}
}
