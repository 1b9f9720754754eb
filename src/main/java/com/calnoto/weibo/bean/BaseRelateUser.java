/*
 * Serializable pair of an int uid and a name, with plain accessors and a fixed serialVersionUID;
 * the fields default to 0 and null.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

public class BaseRelateUser implements Serializable{

	private static final long serialVersionUID = 8864345741232806163L;
	
	private int uid;
	private String name;
	
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	

}
