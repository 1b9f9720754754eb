/*
 * Carries the error fields of a server answer and decides how to react to them. isTokenError picks
 * out the two token codes. dealError returns false for those and leaves them to the caller; for
 * anything else it shows the description, falling back to the error text, as a short toast and
 * returns true.
 */
package com.calnoto.weibo.bean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.Serializable;

/**
 * Error part of a server answer: error_code, request, error and error_description.
 */
public class ErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** access_token expired (the codes OauthTokenListener tells apart) */
	public static final int TOKEN_EXPIRED = 20012;
	/** access_token unknown or ended */
	public static final int TOKEN_INVALID = 20011;

	/**
	 * Starts at 0, which matches neither token constant, so an unfilled object is never a token
	 * error.
	 */
	private int error_code;
	private String request;
	private String error;
	private String error_description;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getError_description() {
		return error_description;
	}

	public void setError_description(String error_description) {
		this.error_description = error_description;
	}

	/**
	 * True only for exactly 20012 or 20011; any other code, including 0, gives false.
	 */
	public boolean isTokenError() {
		return error_code == TOKEN_EXPIRED || error_code == TOKEN_INVALID;
	}

	/**
	 * Shows the server's message and returns true. A token error is left to the caller, which
	 * then asks for a new access token: false.
	 */
	public boolean dealError(Context context) {
		if (isTokenError())
			return false;
		// Prefers error_description and uses the plain error text when it is null or empty, e.g.
		// description "" and error "x" shows "x".
		String msg = TextUtils.isEmpty(error_description) ? error : error_description;
		// There is no toast when context is null or both texts are empty, yet the method still
		// returns true, so the caller treats the error as handled.
		if (context != null && !TextUtils.isEmpty(msg))
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		return true;
	}
}
