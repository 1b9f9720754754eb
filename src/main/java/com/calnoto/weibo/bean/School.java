/*
 * Describes one school entry of a profile: name, title, type, year and class, serializable with a
 * fixed version id. year is text. _class has a leading underscore because class is a Java keyword
 * and cannot name a field.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A school of the user.
 */
public class School implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String title;
	private int type;
	private String year;
	private String _class;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void set_class(String _class) {
		this._class = _class;
	}
}
