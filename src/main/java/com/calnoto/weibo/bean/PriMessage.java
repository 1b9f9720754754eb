/*
 * Represents one private message in a conversation: the ids and names of both parties, the text,
 * the send time and the attachment details with size and length. It is Serializable with a fixed
 * version id and inherits BaseErrorInfo for a response's error state. The only logic is in
 * setSendTime, which keeps the first time it is given beside the current one; every other member
 * is a plain accessor.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A private message. otheruserid is the other party of the conversation; msgid < 0 marks a
 * message of this device not sent yet. attachType 6 is voice.
 */
public class PriMessage extends BaseErrorInfo implements Serializable {
	/**
	 * Fixed at 1, so stored instances still read back after compatible field changes; raise it
	 * when a change breaks old copies.
	 */
	private static final long serialVersionUID = 1L;

	private int msgid;
	private int userid;
	private int otheruserid;
	private int senderID;
	private int recipientID;
	private String content;
	private String sendTime; // shown time, may be a state text
	private String originalSenderTime; // first time set
	private String sendeName;
	private String recipientName;
	private int oMsgId;
	private int isAttach;
	private String reAttachURL; // local file
	private String attachURL;
	private String attachVideoUrl;
	private int attachType;
	private int attachId;
	/**
	 * Kept as text, so parse it before using the length as a number.
	 */
	private String timeLength;
	private int width;
	private int height;
	private ArrayOfVUser user;

	public int getMsgid() {
		return msgid;
	}

	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getOtheruserid() {
		return otheruserid;
	}

	public void setOtheruserid(int otheruserid) {
		this.otheruserid = otheruserid;
	}

	public int getSenderID() {
		return senderID;
	}

	public void setSenderID(int senderID) {
		this.senderID = senderID;
	}

	public int getRecipientID() {
		return recipientID;
	}

	public void setRecipientID(int recipientID) {
		this.recipientID = recipientID;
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

	/**
	 * There is no setter for this value; only setSendTime fills it, and only while it is still
	 * null.
	 */
	public String getOriginalSenderTime() {
		return originalSenderTime;
	}

	public String getSendeName() {
		return sendeName;
	}

	public void setSendeName(String sendeName) {
		this.sendeName = sendeName;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public int getoMsgId() {
		return oMsgId;
	}

	public void setoMsgId(int oMsgId) {
		this.oMsgId = oMsgId;
	}

	public int getIsAttach() {
		return isAttach;
	}

	public void setIsAttach(int isAttach) {
		this.isAttach = isAttach;
	}

	public String getReAttachURL() {
		return reAttachURL;
	}

	public void setReAttachURL(String reAttachURL) {
		this.reAttachURL = reAttachURL;
	}

	public String getAttachURL() {
		return attachURL;
	}

	public void setAttachURL(String attachURL) {
		this.attachURL = attachURL;
	}

	public String getAttachVideoUrl() {
		return attachVideoUrl;
	}

	public void setAttachVideoUrl(String attachVideoUrl) {
		this.attachVideoUrl = attachVideoUrl;
	}

	public int getAttachType() {
		return attachType;
	}

	public void setAttachType(int attachType) {
		this.attachType = attachType;
	}

	public int getAttachId() {
		return attachId;
	}

	public void setAttachId(int attachId) {
		this.attachId = attachId;
	}

	public String getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public ArrayOfVUser getUser() {
		return user;
	}

	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}

	/**
	 * The first time given is also kept as the original send time (stored in the database).
	 */
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
		// The null test stands in for a separate flag. A null first call leaves the field empty,
		// so the next non-null time fills it, while "" counts as set. For example,
		// setSendTime("10:02") then setSendTime("sending") leaves sendTime as "sending" and
		// originalSenderTime as "10:02".
		if (originalSenderTime == null)
			originalSenderTime = sendTime;
	}
}
