/*
 * Plain bean extending BaseErrorInfo, with each field read and written only through its getter and
 * setter, with no checks.
 */
package com.calnoto.weibo.bean;

import java.util.List;

/**
 * One private conversation: the other user, its messages and their total.
 */
public class DetailPriMessage extends BaseErrorInfo {
	private ArrayOfVUser user;
	/**
	 * Raw list; this class fixes no element type for it.
	 */
	private List priMessages;
	private int totalNumber;

	public ArrayOfVUser getUser() {
		return user;
	}

	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}

	public List getPriMessages() {
		return priMessages;
	}

	public void setPriMessages(List priMessages) {
		this.priMessages = priMessages;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
}
