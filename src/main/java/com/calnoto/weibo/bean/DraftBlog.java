/*
 * Adds picture paths and an attachment type to DraftBean, and the constructor tags every instance
 * as DRAFT_BLOG so callers need not set type.
 */
package com.calnoto.weibo.bean;

/**
 * Draft of a text or picture blog. paths: picture paths joined by ",".
 */
public class DraftBlog extends DraftBean {
	private static final long serialVersionUID = 1L;

	private String paths;
	private int attachType;

	public String getPaths() {
		return paths;
	}

	public void setPaths(String paths) {
		this.paths = paths;
	}

	public int getAttachType() {
		return attachType;
	}

	public void setAttachType(int attachType) {
		this.attachType = attachType;
	}

	public DraftBlog() {
		setType(DRAFTTYPE.DRAFT_BLOG.ordinal());
	}
}
