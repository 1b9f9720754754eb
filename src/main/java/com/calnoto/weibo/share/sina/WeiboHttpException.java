package com.calnoto.weibo.share.sina;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 异常类
 * 
 *
 */
public class WeiboHttpException extends WeiboException {
	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 状态码
	 */
	private final int statusCode;
	
	/**
	 * 构造函数
	 * 
	 * @param msg 信息
	 * @param statusCode 状态码
	 */
	public WeiboHttpException(String msg, int statusCode) {
		// The message goes to the SDK exception, and the status code is stored apart so callers
		// can read it without parsing text.
		super(msg);
		this.statusCode = statusCode;
	}

	/**
	 * 获得状态码
	 * 
	 * @return statusCode 状态码
	 */
	public int getStatusCode() {
		return statusCode;
	}
}
