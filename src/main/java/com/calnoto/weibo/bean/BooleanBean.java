/*
 * Holds a boolean result, a follow state kept as an int, an ArrayOfVUser and a separate nested
 * ErrorInfo, on top of the fields inherited from ErrorInfo, each with plain getters and setters.
 */
package com.calnoto.weibo.bean;

public class BooleanBean extends ErrorInfo{

	private boolean bolean;
	private ErrorInfo errorInfo;
	private int isFollow;
	private ArrayOfVUser user;

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}
	
	public ArrayOfVUser getUser() {
		return user;
	}
	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}
	public boolean getBolean() {
		return bolean;
	}
	public void setBolean(boolean bolean) {
		this.bolean = bolean;
	}
	public ErrorInfo getErrorInfo() {
		return this.errorInfo;
	}
	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}
	
	

}
