package com.calnoto.weibo.Build;

public final class BuildConfig {
	
	/** 是否为测试状态 */
	public final static boolean isDebug = true ;
	
}
