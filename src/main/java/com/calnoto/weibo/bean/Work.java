/*
 * Describes one work place entry of a profile: name, title and type, Serializable with a fixed
 * version id. Only name has a getter.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A work place of the user.
 */
public class Work implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String title;
	private int type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
}
