/*
 * Holds one system notification: sender and recipient ids and names, title, text, send time and
 * the user record, plus BaseErrorInfo error state. It is Serializable with a fixed version id.
 * Unlike PriMessage, its setSendTime just stores the value and keeps no first-time copy.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A system message (notification).
 */
public class SystemMessage extends BaseErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int msgid;
	private int userid;
	private int senderID;
	private int recipientID;
	private String title;
	private String content;
	/**
	 * Text, not a Date, so parse it before any time arithmetic or ordering.
	 */
	private String sendTime;
	private String sendeName;
	private String recipientName;
	/**
	 * Uses the same ArrayOfVUser type as PriMessage and NotificationUser, so the same user views
	 * can display it.
	 */
	private ArrayOfVUser user;

	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getSenderID() {
		return senderID;
	}

	public void setSenderID(int senderID) {
		this.senderID = senderID;
	}

	public void setRecipientID(int recipientID) {
		this.recipientID = recipientID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getSendeName() {
		return sendeName;
	}

	public void setSendeName(String sendeName) {
		this.sendeName = sendeName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public ArrayOfVUser getUser() {
		return user;
	}

	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}
}
