/*
 * Wraps one string result with BaseErrorInfo's error state; string stays null until set.
 */
package com.calnoto.weibo.bean;

/**
 * Response holding one text result.
 */
public class StringBean extends BaseErrorInfo {
	private String string;

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}
}
