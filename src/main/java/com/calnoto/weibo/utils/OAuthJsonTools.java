/*
 * Wraps ParserJson so callers get the comment list from a response body, or null after a
 * JSONException has been logged rather than thrown.
 */
package com.calnoto.weibo.utils;

import org.json.JSONException;

import java.util.List;

/**
 * 接口返回 JSON 的解析入口
 */
public class OAuthJsonTools {

	/**
	 * 评论列表(根键 "comments")，解析失败返回 null
	 */
	public static List getCommentList(String json) {
		try {
			return ParserJson.parseArrayOfVMicroBlogs(json, "comments");
		} catch (JSONException e) {
			LogUtil.e("OAuthJsonTools", "getCommentList: " + e);
			return null;
		}
	}
}
