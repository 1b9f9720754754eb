/*
 * Holds a count of related users and the list of them. count is set on its own, and nothing here
 * keeps it equal to the list size.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Users related to a user (same school or work) and their count.
 */
public class RelateUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private int count;
	private List<BaseRelateUser> baseRelateUser;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setBaseRelateUser(List<BaseRelateUser> baseRelateUser) {
		this.baseRelateUser = baseRelateUser;
	}
}
