/*
 * Pairs a share target's display name with a drawable resource id for its icon. It is a plain
 * holder with no checks; res stays 0 until set.
 */
package com.calnoto.weibo.bean;

/**
 * A share target of a live programme: its name and icon.
 */
public class NetLiveShareBean {
	private String shareName;
	private int res; // drawable id

	public String getShareName() {
		return shareName;
	}

	public void setShareName(String shareName) {
		this.shareName = shareName;
	}

	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}
}
