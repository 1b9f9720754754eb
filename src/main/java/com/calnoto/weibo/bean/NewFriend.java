/*
 * Plain record of one suggested friend: the account id auid, a name, the avatar headface, a follow
 * state, and the platform it came from with the name used there. Setters store values unchanged.
 */
package com.calnoto.weibo.bean;

/**
 * A suggested friend from another platform.
 */
public class NewFriend {
	private int auid;
	private String name;
	private String headface;
	/**
	 * Follow is 0 until set, which is outside the 1 to 3 values the field comment lists.
	 */
	private int follow; // 1, 2 or 3: follow state
	private String source; // platform number
	private String sourceName; // name on that platform

	public int getAuid() {
		return auid;
	}

	public void setAuid(int auid) {
		this.auid = auid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadface() {
		return headface;
	}

	public void setHeadface(String headface) {
		this.headface = headface;
	}

	public int getFollow() {
		return follow;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
}
