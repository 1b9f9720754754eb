/*
 * Callbacks for one API request: success as text or as raw bytes, an I/O failure, or a Weibo
 * error.
 */
package com.calnoto.weibo.share.sina;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 新浪微博接口请求的回调
 */
public interface RequestListener {

	void onComplete(String response);

	void onComplete4binary(ByteArrayOutputStream responseOS);

	void onIOException(IOException e);

	void onError(WeiboException e);
}
