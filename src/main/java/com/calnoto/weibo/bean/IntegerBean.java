/*
 * Wraps one int result together with BaseErrorInfo's error fields; integer stays 0 until set.
 */
package com.calnoto.weibo.bean;

/**
 * Response holding one integer result.
 */
public class IntegerBean extends BaseErrorInfo {
	private int integer;

	public int getInteger() {
		return integer;
	}

	public void setInteger(int integer) {
		this.integer = integer;
	}
}
