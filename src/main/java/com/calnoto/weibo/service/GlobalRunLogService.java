/*
 * Lazily creates a single shared RunLogService on the first getInstance call and returns it
 * afterwards.
 */
package com.calnoto.weibo.service;

public class GlobalRunLogService{
    private static RunLogService runLogService = null;
    
	public static RunLogService getInstance() {
		if(runLogService == null){
			runLogService = new RunLogService();
		}
		return runLogService;
	}
}
