/*
 * Plain mutable holder for one comment on a microblog. It carries the comment's own ID, the ID of
 * the blog it belongs to, the text and author, attachment and video URLs, counters, location, a
 * nested ArrayOfVUser and an ErrorInfo. Every setter stores its argument unchanged except
 * setUserPicUrl, which rewrites flagged avatar URLs to a 43x43 size on the way in, so
 * getUserPicUrl returns the rewritten form. Fields keep Java defaults (0, false, null) until set.
 * Nothing checks that related fields agree, such as userId against user. Unlike the sibling beans,
 * it does not implement Serializable.
 */
package com.calnoto.weibo.bean;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.MiscUtils;

/**
 * func:评论列表
 * @ClassName: ArrayOfVMicroBlogComment
 * 
 */
public class ArrayOfVMicroBlogComment{
	/**
	 * commentID identifies the comment itself, while id below holds the blog's ID, so code looking
	 * up the parent blog must read getId, not getCommentID.
	 */
	private int commentID;//评论ID
	private int id;//微博ID
	private String content;//评论内容
	private int userId;//用户ID
	private String createdDate;//发布时间
	private int blogType;//微博类型
	private int attachType;//如果类型为视频类型时，此字段有值
	
	/*Video attachments*/
	private String attachTitle;
	/**
	 * These attachment strings are independent of attachType: no setter here ties them together,
	 * so they may be null whatever attachType says.
	 */
	private String attachLink;
	private String attachVideo;
	private String attachBImg;
	private String attachSImg;
	
	private int fromId;
	private String source;
	private int broadCount;
	private int favCount;
	private int commentCount;
	private String userName;
	private String userPicUrl;
	private int userPic;//用户头像
	private int userCert;//微博认证
	private int currentBlogID;//被转的微博ID
	/**
	 * Latitude and longitude are stored as ints with no scaling or range check here, in whatever
	 * unit the caller supplies.
	 */
	private int latitude;//微博发布地理位置的纬度
	private int longitude;//微博发布地理位置的经度
	private int groupId;//圈子的id
	private String videoplayerS;//视频微博播放地址
	private String rtspLiveUrl;//视频地址
	private String videoplayer;//直播视频流
	private String fromStatus;
	private boolean favorited;//是否被当前用户收藏
	
	/**
	 * The author object is kept beside the flat userId, userName and userPicUrl fields; setting
	 * one side never updates the other.
	 */
	private ArrayOfVUser user;
	
	/**
	 * Error details for this object, null until setErrorInfo is called; this class declares its
	 * own copy rather than extending BaseErrorInfo.
	 */
	private ErrorInfo errorInfo;

	public int getCommentID() {
		return commentID;
	}

	public void setCommentID(int commentID) {
		this.commentID = commentID;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public int getBlogType() {
		return blogType;
	}

	public void setBlogType(int blogType) {
		this.blogType = blogType;
	}

	public int getAttachType() {
		return attachType;
	}

	public void setAttachType(int attachType) {
		this.attachType = attachType;
	}

	public String getAttachTitle() {
		return attachTitle;
	}

	public void setAttachTitle(String attachTitle) {
		this.attachTitle = attachTitle;
	}

	public String getAttachLink() {
		return attachLink;
	}

	public void setAttachLink(String attachLink) {
		this.attachLink = attachLink;
	}

	public String getAttachVideo() {
		return attachVideo;
	}

	public void setAttachVideo(String attachVideo) {
		this.attachVideo = attachVideo;
	}

	public String getAttachBImg() {
		return attachBImg;
	}

	public void setAttachBImg(String attachBImg) {
		this.attachBImg = attachBImg;
	}

	public String getAttachSImg() {
		return attachSImg;
	}

	public void setAttachSImg(String attachSImg) {
		this.attachSImg = attachSImg;
	}

	public int getFromId() {
		return fromId;
	}

	public void setFromId(int fromId) {
		this.fromId = fromId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getBroadCount() {
		return broadCount;
	}

	public void setBroadCount(int broadCount) {
		this.broadCount = broadCount;
	}

	public int getFavCount() {
		return favCount;
	}

	public void setFavCount(int favCount) {
		this.favCount = favCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	/**
	 * Only a URL that is non-null and contains MainConstants.USERPIC_FLAG goes through
	 * MiscUtils.convertPicURLDimensions2 with 43 by 43. Null and any other URL are stored
	 * unchanged. The null test must come first, because calling contains on null would throw.
	 */
	public void setUserPicUrl(String userPicUrl) {
		if(userPicUrl!=null&&userPicUrl.contains(MainConstants.USERPIC_FLAG)){
			this.userPicUrl = MiscUtils.convertPicURLDimensions2(userPicUrl, 43, 43);
		}
		else
			this.userPicUrl = userPicUrl;
	}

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

	public int getCurrentBlogID() {
		return currentBlogID;
	}

	public void setCurrentBlogID(int currentBlogID) {
		this.currentBlogID = currentBlogID;
	}

	public int getLatitude() {
		return latitude;
	}

	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}

	public int getLongitude() {
		return longitude;
	}

	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getVideoplayerS() {
		return videoplayerS;
	}

	public void setVideoplayerS(String videoplayerS) {
		this.videoplayerS = videoplayerS;
	}

	public String getRtspLiveUrl() {
		return rtspLiveUrl;
	}

	public void setRtspLiveUrl(String rtspLiveUrl) {
		this.rtspLiveUrl = rtspLiveUrl;
	}

	public String getVideoplayer() {
		return videoplayer;
	}

	public void setVideoplayer(String videoplayer) {
		this.videoplayer = videoplayer;
	}

	public String getFromStatus() {
		return fromStatus;
	}

	public void setFromStatus(String fromStatus) {
		this.fromStatus = fromStatus;
	}

	public boolean isFavorited() {
		return favorited;
	}

	public void setFavorited(boolean favorited) {
		this.favorited = favorited;
	}

	public ArrayOfVUser getUser() {
		return user;
	}

	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}
	
	
	
}
