/*
 * Holds one like on a post as fields filled only through setters, with the response's error state
 * inherited from BaseErrorInfo. The numeric ids default to 0 and the text fields to null until
 * set.
 */
package com.calnoto.weibo.bean;

/**
 * A like on a blog.
 */
public class Praise extends BaseErrorInfo {
	private String createdDate;
	private int uid;
	private int tid;
	private String content;
	private String source;
	private String fromUserName;
	private String headFace;

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public void setHeadFace(String headFace) {
		this.headFace = headFace;
	}
}
