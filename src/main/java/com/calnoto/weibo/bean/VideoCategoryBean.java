/*
 * Holds one video category's numeric id and title with BaseErrorInfo error state. It is
 * Serializable with a fixed version id, and categoryid stays 0 until set.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A video category.
 */
public class VideoCategoryBean extends BaseErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int categoryid;
	private String title;

	public int getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
