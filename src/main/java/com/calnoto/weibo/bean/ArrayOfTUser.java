/*
 * User record filled from an XML reply: an id, a name, an email, a mobile number, a password, a
 * creation date, type and picture codes, a certification flag, validation flags and a picture URL.
 * userName, email, mobile and password start as empty strings, so their getters return "" rather
 * than null until set. The one transforming accessor is setUserPicUrl. It stores the URL after
 * running it through MiscUtils.convertPicURLDimensions with 60 by 60. getUserPicUrl then returns
 * that converted form rather than the raw argument.
 */
package com.calnoto.weibo.bean;

import com.calnoto.weibo.utils.MiscUtils;

/**
 * 用户实体绑定类，以下成员变量均携带有含义，后期可删除 
 *
 */
@SuppressWarnings("serial")
public class ArrayOfTUser {
	
//		  <UserID>123</UserID>
	private String userID;
	/**
	 * Defaults of "" let callers concatenate or display these fields without a null check, until a
	 * setter stores null.
	 */
	private String userName = "";
//		  <UserName>sdsdfsf</UserName>
	private String email = "";
//		  <Email>dfsdf</Email>
	private String mobile = "";
//		  <Mobile>www</Mobile>
	private String password = "";
//		  <Password>www</Password>
	private String createDate;
//		  <CreateDate></CreateDate>
	private int userType;
//		  <UserType>2</UserType>
	
	/**
	 * 用户头像,1~10
	 */
	private int userPic;
//		  <UserPic>0</UserPic>
	private int userCert;
//		  <UserCert>0</UserCert>
	private int emailIsValidate;
//		  <EmailIsValidate>true</EmailIsValidate>
	private int idIsValidate;
//		  <IdIsValidate>true</IdIsValidate>
	private String userPicUrl;
//		  <UserPicUrl></UserPicUrl>
	
	private int mobileIsValidate;
//		<RemarkName></RemarkName>
	
	public String getUserID() {
		// The user id is a string here, while other records in this package hold user ids as ints.
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	/**
	 * The javadoc on the field gives the 1 to 10 range for this value; nothing here enforces it.
	 */
	public int getUserPic() {
		return userPic;
	}
	public void setUserPic(int userPic) {
		this.userPic = userPic;
	}
	public int getUserCert() {
		return userCert;
	}
	public void setUserCert(int userCert) {
		this.userCert = userCert;
	}
	/**
	 * These validation flags are held as ints even though the sample shows true. The text has to
	 * be converted before the setter is called.
	 */
	public int getEmailIsValidate() {
		return emailIsValidate;
	}
	public void setEmailIsValidate(int emailIsValidate) {
		this.emailIsValidate = emailIsValidate;
	}
	public int getIdIsValidate() {
		return idIsValidate;
	}
	public void setIdIsValidate(int idIsValidate) {
		this.idIsValidate = idIsValidate;
	}
	public String getUserPicUrl() {
		return userPicUrl;
	}
	public void setUserPicUrl(String userPicUrl) {
		// The stored value is the 60 by 60 converted URL. Passing in a value obtained from
		// getUserPicUrl runs the conversion on it again.
		this.userPicUrl = MiscUtils.convertPicURLDimensions(userPicUrl, 60, 60);
	}
	public int getMobileIsValidate() {
		return mobileIsValidate;
	}
	public void setMobileIsValidate(int mobileIsValidate) {
		this.mobileIsValidate = mobileIsValidate;
	}
	
}
