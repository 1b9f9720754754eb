/*
 * Mutable, serializable record of one uploaded video item. It holds IDs, the uploader, title and
 * description, file details, counters, review and encoding status codes, several playback and
 * cover URLs, a nested ArrayOfVUser and an ErrorInfo. All setters store their argument as given
 * except the long overload of setTimeLength, which turns a millisecond value into display text.
 * The public string constants are fixed names, the class name and a lower-case variant, that this
 * class never reads itself.
 */
package com.calnoto.weibo.bean;

import com.calnoto.weibo.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class ArrayOfVRepository implements Serializable {
	/**
	 * Java serialization rejects a stream whose serialVersionUID differs from this value, so keep
	 * it unchanged while field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	public static final String ArrayOfVRepository = "ArrayOfVRepository";
	public static final String vRepository = "vRepository";
	private int itemID;// 视频ID
	private int userPic;// 用户头像
	private int userID;// 上传用户ID
	private String userName;// 上传用户姓名
	private String title;// 视频标题
	private String description;// 视频描述
	private String fileName;// 文件名称
	private String fileSize;// 文件大小
	private String timeLength;// 视频时长
	private String createdDate;// 创建时间
	private int commentCount;// 评论总数
	private int playCount;// 播放次数
	private int examineStatus;// 审核状态
	private int encodingStatus;// 编码状态
	private String source;// 上传来源
	private String videopic;// 封面图片url
	private String videoplayer;// 播放url
	private String webplayurl;// 电视直播web播放url
	private String flashPlayUrl;// 电视直播flash播放url
	private String videoplayerS;// 视频播放S地址
	/**
	 * The explicit 0 equals the int default, so a fresh object reports 0 until setUserCert is
	 * called.
	 */
	private int userCert =0;
	
	/**
	 * The uploader object sits beside the flat userID, userName and userPic fields; neither side
	 * updates the other.
	 */
	private ArrayOfVUser user;

	private ErrorInfo errorInfo;

	public int getUserPic() {
		return userPic;
	}

	public void setUserPic(int userPic) {
		this.userPic = userPic;
	}

	public int getItemID() {
		return itemID;
	}

	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getTimeLength() {
		return timeLength;
	}

	/**
	 * Date treats timeLen as milliseconds since the epoch, and the stored text is whatever the
	 * shared StringUtils.DEFAULT_MINSEC_SDF formatter renders for that instant. For example, 90000
	 * becomes the instant 90 seconds after the epoch, formatted with that formatter's pattern and
	 * time zone. Only the formatted string is kept, not the number.
	 */
	public void setTimeLength(long timeLen) {
		Date date = new Date(timeLen);
		this.timeLength = StringUtils.DEFAULT_MINSEC_SDF.format(date);
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public int getExamineStatus() {
		return examineStatus;
	}

	public void setExamineStatus(int examineStatus) {
		this.examineStatus = examineStatus;
	}

	public int getEncodingStatus() {
		return encodingStatus;
	}

	public void setEncodingStatus(int encodingStatus) {
		this.encodingStatus = encodingStatus;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getUserCert() {
		return userCert;
	}

	public void setUserCert(int userCert) {
		this.userCert = userCert;
	}

	public String getVideopic() {
		return videopic;
	}

	public void setVideopic(String videopic) {
		this.videopic = videopic;
	}

	public String getVideoplayer() {
		return videoplayer;
	}

	public void setVideoplayer(String videoplayer) {
		this.videoplayer = videoplayer;
	}

	public String getWebplayurl() {
		return webplayurl;
	}

	public void setWebplayurl(String webplayurl) {
		this.webplayurl = webplayurl;
	}

	public String getFlashPlayUrl() {
		return flashPlayUrl;
	}

	public void setFlashPlayUrl(String flashPlayUrl) {
		this.flashPlayUrl = flashPlayUrl;
	}

	public String getVideoplayerS() {
		return videoplayerS;
	}

	public void setVideoplayerS(String videoplayerS) {
		this.videoplayerS = videoplayerS;
	}

	public ArrayOfVUser getUser() {
		return user;
	}

	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}

	/**
	 * This String overload of setTimeLength stores the text as is and skips the formatter; which
	 * overload runs depends on the argument's type.
	 */
	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	

}
