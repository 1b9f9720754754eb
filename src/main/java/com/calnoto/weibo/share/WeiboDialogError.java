/*
 * A Throwable that carries an error code and a description along with its message, each set once
 * at construction.
 */
package com.calnoto.weibo.share;

public class WeiboDialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	private int mErrorCode;
	private String mDescription;

	public WeiboDialogError(String message, int errorCode, String description) {
		super(message);
		mErrorCode = errorCode;
		mDescription = description;
	}

}
