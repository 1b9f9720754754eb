/*
 * Base of the draft beans: type and status are stored as enum ordinals in int fields. Progress is
 * a Double that setProgress never lets become null. Subclasses set type in their constructors.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A draft of the draft box (table blogdraft); DraftBlog, DraftNine and DraftVideo by type.
 * id is the row id, -1 before the first insert. createTime is epoch milliseconds as text.
 * statusType 1 sends a blog, 2 reposts sourceStatusId. The last fields are upload state only.
 */
public class DraftBean implements Serializable {
	/**
	 * Declared explicitly so the serialized form does not depend on a computed default id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stored by ordinal, so reordering or inserting constants changes the meaning of values
	 * already saved.
	 */
	public enum DRAFTTYPE {
		DRAFT_BLOG, DRAFT_NINESHOOT, DRAFT_VIDEO
	}

	/**
	 * Order matters: NORMAL..SUCCESSED still show the send bar, UPLOADFAIL..SENDFAIL failed.
	 */
	public enum DRAFTSTATUS {
		/**
		 * Also stored by ordinal; a new constant must keep the ordering the class comment relies
		 * on.
		 */
		DRAFT_NORMAL, DRAFT_UPLOADING, DRAFT_SUCCESSED, DRAFT_UPLOADFAIL, DRAFT_SENDFAIL
	}

	private int id = -1;
	private int type; // a DRAFTTYPE ordinal
	private String text;
	private String createTime;
	private String latitude;
	private String longitude;
	private String addressName;
	private String address;
	private int status; // a DRAFTSTATUS ordinal
	private int statusType;
	private int sourceStatusId;
	private String taskId; // upload task
	/**
	 * Boxed, but it starts at 0 and setProgress turns null into 0, so getProgress can be unboxed.
	 */
	private Double progress = 0d; // percent
	private boolean started;
	/**
	 * These flags are only stored here; nothing in this class changes them on its own.
	 */
	private boolean upLoading;
	private boolean upLoadOver;
	private boolean haveError;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatusType() {
		return statusType;
	}

	public void setStatusType(int statusType) {
		this.statusType = statusType;
	}

	public int getSourceStatusId() {
		return sourceStatusId;
	}

	public void setSourceStatusId(int sourceStatusId) {
		this.sourceStatusId = sourceStatusId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public Double getProgress() {
		return progress;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public boolean isUpLoading() {
		return upLoading;
	}

	public void setUpLoading(boolean upLoading) {
		this.upLoading = upLoading;
	}

	public boolean isUpLoadOver() {
		return upLoadOver;
	}

	public void setUpLoadOver(boolean upLoadOver) {
		this.upLoadOver = upLoadOver;
	}

	public boolean isHaveError() {
		return haveError;
	}

	public void setHaveError(boolean haveError) {
		this.haveError = haveError;
	}

	public void setProgress(Double progress) {
		// Null is stored as 0, so getProgress never returns null.
		this.progress = progress == null ? 0d : progress;
	}

	/**
	 * createTime as a number, 0 when it is not one.
	 */
	public long getCreateTimeMs() {
		// Long.parseLong also throws NumberFormatException on null, so a missing createTime yields
		// 0. For example, "12345" gives 12345 and "abc" gives 0.
		try {
			return Long.parseLong(createTime);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
