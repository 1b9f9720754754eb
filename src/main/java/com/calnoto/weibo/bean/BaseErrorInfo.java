/*
 * Superclass supplying a single ErrorInfo field, null until set, with its getter and setter.
 */
package com.calnoto.weibo.bean;

public class BaseErrorInfo {
	
	private ErrorInfo errorInfo;

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}
}
