/*
 * Models a follower group: a user id, a group id that starts at -200, a name that starts empty, a
 * sequence and an authority level, plus local flags for delete, grouped and a pending new name. As
 * a Parcelable it writes only groupID and then groupName. The other fields do not survive passing
 * through a Parcel. The static assign helpers set a field on a given instance and return the value
 * they set.
 */
package com.calnoto.weibo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FollowerGroupCreator;

/**
 * 关注用户分组
 * 
 */
public class ArrayOfTMicroBlogFollowerGroup implements Parcelable {
	/**
	 * Tag name for the list wrapper, used to match elements during parsing.
	 */
	public static String ArrayOfTMicroBlogFollowerGroup = "ArrayOfTMicroBlogFollowerGroup";
	public static String tMicroBlogFollowerGroup = "tMicroBlogFollowerGroup";
	// <ArrayOftMicroBlogFollowerGroup xmlns="">
	// <tMicroBlogFollowerGroup>
	// <UserID>11</UserID>
	private int userID;
	// <GroupID>1</GroupID>
	private int groupID = -200;
	
	
	/**
	 * Sets caller.groupID and returns the same id, so the assignment can be used inside an
	 * expression. For example, assignGroupID(g, 5) leaves g at 5 and yields 5.
	 */
	public static int assignGroupID(ArrayOfTMicroBlogFollowerGroup caller,int id){
		caller.groupID = id;
		return id;
	}
	
	/**
	 * Same pattern as assignGroupID, for the group name.
	 */
	public static String assignGroupName(ArrayOfTMicroBlogFollowerGroup caller,String n){
		caller.groupName = n;
		return n;
	}
	
	
	// <GroupName />
	private String groupName ="";
	// <Sequence>0</Sequence>
	private int sequence;
	// <GroupAuthority>0</GroupAuthority>
	private int groupAuthority;
	// </tMicroBlogFollowerGroup>
	// </ArrayOftMicroBlogFollowerGroup>
	// <errormsg></errormsg>
	private ErrorInfo errorInfo;
	/**
	 * Local state only; it is not read from the reply and starts false.
	 */
	private boolean delete = false;

	/**
	 * Holds a new name awaiting use, separate from groupName; it starts empty rather than null.
	 */
	private String reGroupName = "";

	/**
	 * A fresh instance reports group id -200 and an empty name until setters or the assign helpers
	 * change them.
	 */
	public ArrayOfTMicroBlogFollowerGroup() {
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getGroupAuthority() {
		return groupAuthority;
	}

	public void setGroupAuthority(int groupAuthority) {
		this.groupAuthority = groupAuthority;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	/**
	 * Starts false; nothing in this class sets it except the setter.
	 */
	private boolean grouped = false;

	public boolean isGrouped() {
		return grouped;
	}

	public void setGrouped(boolean grouped) {
		this.grouped = grouped;
	}

	public String getReGroupName() {
		return reGroupName;
	}

	public void setReGroupName(String reGroupName) {
		this.reGroupName = reGroupName;
	}



	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is int then string. The creator that rebuilds the object must read in
		// exactly that order, or the fields come back misaligned.
		dest.writeInt(groupID);
		dest.writeString(groupName);
	}

	/**
	 * The Parcel framework uses this creator to rebuild instances written by writeToParcel.
	 */
	public static final Parcelable.Creator CREATOR = new FollowerGroupCreator();
}
