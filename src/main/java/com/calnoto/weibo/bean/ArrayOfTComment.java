/*
 * Mirrors one comment entry of an XML comment list: ids for the comment, its parent and the object
 * it is attached to, the object type, the author, the subject and text, the creation date, the
 * review status and the source IP. Accessors only store and return values. The two string
 * constants name the wrapper and entry tags for whatever parser fills these objects.
 */
package com.calnoto.weibo.bean;

public class ArrayOfTComment {
	/**
	 * Element name of the list wrapper. It is compared against tag names during parsing, so it
	 * must match the reply exactly.
	 */
	public static final String ArrayOfTComment = "ArrayOfTComment";
	/**
	 * Element name of each entry inside the wrapper.
	 */
	public static final String tComment = "tComment";
	// <ArrayOftComment xmlns=""> 
	// <tComment>
	// <CommentID>1</CommentID>
	private int commentID;
	// <ParentID>0</ParentID>
	private int parentID;
	// <ObjectType>1</ObjectType>
	private String objectType;
	// <ObjectID>1</ObjectID>
	private int objectID;
	// <UserID>18</UserID>
	private int userID;
	// <UserName />
	private String userName;
	// <Subject />
	private String subject;
	// <Comment>1</Comment>
	private String comment;
	// <CreatedDate>2010-03-19T00:00:00</CreatedDate>
	private String createdDate;
	// <ExamineStatus>1</ExamineStatus>
	private int examineStatus;
	// <CreatedIP>21321321</CreatedIP>
	private String createdIP;

	public int getObjectID() {
		return objectID;
	}

	public void setObjectID(int objectID) {
		this.objectID = objectID;
	}

	/**
	 * The IP is held as a string, so it is stored exactly as sent, like the numeric text in the
	 * sample.
	 */
	public String getCreatedIP() {
		return createdIP;
	}

	public void setCreatedIP(String createdIP) {
		this.createdIP = createdIP;
	}

	public int getCommentID() {
		return commentID;
	}

	public void setCommentID(int commentID) {
		this.commentID = commentID;
	}

	public int getParentID() {
		return parentID;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * The date stays in the reply's text form, for example "2010-03-19T00:00:00".
	 */
	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Carries the server's numeric review status unchanged; no values are interpreted here.
	 */
	public int getExamineStatus() {
		return examineStatus;
	}

	public void setExamineStatus(int examineStatus) {
		this.examineStatus = examineStatus;
	}
}
