/*
 * Holds one notification entry: the sender's user record and that sender's last system message.
 * Both are plain references set and read through the accessors, and both stay null until set.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A notification sender with its last system message.
 */
public class NotificationUser extends BaseErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayOfVUser user;
	private SystemMessage message;

	public ArrayOfVUser getUser() {
		return user;
	}

	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}

	public SystemMessage getMessage() {
		return message;
	}

	public void setMessage(SystemMessage message) {
		this.message = message;
	}
}
