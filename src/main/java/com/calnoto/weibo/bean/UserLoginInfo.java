/*
 * Holds one account: either the signed-in one or one saved on the device. It covers id, name,
 * password, the default flag, a token pair with its lifetime, the sign-in source, a flag and the
 * user record. When no one is signed in, MainConstants.getAccount hands out a fresh instance with
 * every field at its default, so userId reads 0 there. Every member is a plain accessor, and flag
 * has a setter only.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * The signed-in account (MainConstants.getAccount()), also a saved account of the account table.
 * from: 0 own account, other values a third-party sign-in.
 */
public class UserLoginInfo extends BaseErrorInfo implements Serializable {
	/**
	 * Fixed so that saved instances still read back after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private int userId;
	private String userName;
	private String password;
	private int defaultLogin; // 1: signs in by default
	/**
	 * A plain int count. Nothing here records when the token was issued, so working out an expiry
	 * needs that time kept elsewhere.
	 */
	private int expires_in;
	/**
	 * Both tokens stay null for a guest account, so check for null before sending them.
	 */
	private String access_token;
	private String refresh_token;
	private int from;
	private int flag;
	private ArrayOfVUser user;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getDefaultLogin() {
		return defaultLogin;
	}

	public void setDefaultLogin(int defaultLogin) {
		this.defaultLogin = defaultLogin;
	}

	public int getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public ArrayOfVUser getUser() {
		return user;
	}

	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}
}
