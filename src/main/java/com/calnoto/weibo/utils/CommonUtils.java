/*
 * Forwards the SD card check to FileUtils.isExitsSD.
 */
package com.calnoto.weibo.utils;

/**
 * 通用工具
 */
public class CommonUtils {

	/** SD卡是否可用 */
	public static boolean isExitsSDCard() {
		return FileUtils.isExitsSD();
	}
}
