// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.exception.WeiboException): an unchecked
// error of a Weibo call, as in the SDK.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
