/*
 * Holds the result of a client update check: two int flags, the download url and the notes to
 * show, with BaseErrorInfo error state. The flags are ints where 1 means yes, so compare them with
 * 1 rather than treating any nonzero value as true.
 */
package com.calnoto.weibo.bean;

/**
 * Client update check result.
 */
public class UpdateClientBean extends BaseErrorInfo {
	private int isUpdate; // 1: a newer version exists
	private int mustUpdate; // 1: update is forced
	private String updateURL;
	private String updateInfo;

	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}

	public int getMustUpdate() {
		return mustUpdate;
	}

	public void setMustUpdate(int mustUpdate) {
		this.mustUpdate = mustUpdate;
	}

	public String getUpdateURL() {
		return updateURL;
	}

	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}
}
