/*
 * Receives one comment on a live programme field by field through setters, with the commenter's
 * data flattened into user_ fields beside the comment's own. It inherits error fields from
 * BaseErrorInfo. Every field is a String, so counts, ids, coordinates and flags all arrive as text
 * and are stored unchanged. A field that is never set stays null, and the setters do no checking
 * or conversion.
 */
package com.calnoto.weibo.bean;

/**
 * A comment on a live programme; every value is kept as text. user_* are the commenter's fields.
 * Only ParserJson.getNetLiveCommendBeans fills it; nothing reads it yet.
 */
public class NetLiveCommendBean extends BaseErrorInfo {
	/**
	 * commentID, objectId and id are three separate identifiers kept side by side. The class does
	 * not relate them, so none can be derived from another.
	 */
	private String commentID;
	private String objectId;
	private String id;
	private String content;
	/**
	 * userId sits next to the user_ group's user_id and user_idStr. They are filled independently,
	 * and nothing here checks that they agree.
	 */
	private String userId;
	/**
	 * Kept as raw text; no date format is assumed or parsed here.
	 */
	private String createdDate;
	private String blogType;
	/**
	 * The attach fields describe one attachment as separate strings for type, title, link, video,
	 * attachBImg and attachSImg. None is required, and any of them can be null.
	 */
	private String attachType;
	private String attachTitle;
	private String attachLink;
	private String attachVideo;
	private String attachBImg;
	private String attachSImg;
	private String fromId;
	private String source;
	/**
	 * The counts are text, so both "12" and "" are stored as they come. A caller that needs
	 * numbers must parse them and handle empty or null.
	 */
	private String broadCount;
	private String favCount;
	private String commentCount;
	/**
	 * userName, userPicUrl, userPic and userCert resemble some user_ fields by name, yet each is
	 * its own slot set by its own setter.
	 */
	private String userName;
	private String userPicUrl;
	private String userPic;
	private String userCert;
	private String currentBlogID;
	/**
	 * Latitude and longitude stay text. No range is checked, so any string is kept.
	 */
	private String latitude;
	private String longitude;
	private String groupId;
	private String videoplayer;
	private String fromStatus;
	/**
	 * favorited is text too, so a yes or no answer is kept as whatever string the source supplies.
	 */
	private String favorited;
	/**
	 * The user_ block holds the commenter's data with one setter per field and no shared logic.
	 * Adding such a field means adding both a field and a setter here.
	 */
	private String user_id;
	private String user_idStr;
	private String user_name;
	private String user_imageurl;
	private String user_email;
	private String user_province;
	private String user_city;
	private String user_school;
	private String user_source;
	/**
	 * These user_ counters, like the comment counters above, are strings and are never summed or
	 * compared here.
	 */
	private String user_followCount;
	private String user_statusCount;
	private String user_favCount;
	private String user_videoCount;
	private String user_liveCount;
	private String user_usercert;
	private String user_userCertType;
	private String user_introduction;
	/**
	 * user_gender, user_mobileIsValidate and user_emailIsValidate are codes held as plain text,
	 * with no mapping to booleans or enums.
	 */
	private String user_gender;
	private String user_validateIntroduction;
	private String user_mobileIsValidate;
	private String user_emailIsValidate;
	private String user_mobile;
	private String user_lastSysMessage;
	private String user_scrawlCount;
	private String user_picCount;
	private String user_recType;
	private String user_relateUser;
	/**
	 * user_tags, user_works and user_schools each take one string, so any list the source sends
	 * must already be joined into text.
	 */
	private String user_tags;
	private String user_work;
	private String user_birthday;
	private String user_edu_special;
	private String user_paiCount;
	private String user_topicCount;
	private String user_collegeYear;
	private String user_status;
	private String user_lastStatus;
	private String user_works;
	private String user_schools;
	/**
	 * user_isFollow and user_isPush are text as well, not booleans.
	 */
	private String user_isFollow;
	private String user_isPush;
	private String user_pushInfo;
	private String user_related;
	private String user_banner;
	private String user_sourceName;
	private String user_background;
	private String user_mutualIdol;

	/**
	 * Each setter simply overwrites its field, so calling one twice keeps only the last value.
	 */
	public void setCommentID(String commentID) {
		this.commentID = commentID;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setBlogType(String blogType) {
		this.blogType = blogType;
	}

	public void setAttachType(String attachType) {
		this.attachType = attachType;
	}

	public void setAttachTitle(String attachTitle) {
		this.attachTitle = attachTitle;
	}

	public void setAttachLink(String attachLink) {
		this.attachLink = attachLink;
	}

	public void setAttachVideo(String attachVideo) {
		this.attachVideo = attachVideo;
	}

	public void setAttachBImg(String attachBImg) {
		this.attachBImg = attachBImg;
	}

	public void setAttachSImg(String attachSImg) {
		this.attachSImg = attachSImg;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setBroadCount(String broadCount) {
		this.broadCount = broadCount;
	}

	public void setFavCount(String favCount) {
		this.favCount = favCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public void setUserCert(String userCert) {
		this.userCert = userCert;
	}

	public void setCurrentBlogID(String currentBlogID) {
		this.currentBlogID = currentBlogID;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setVideoplayer(String videoplayer) {
		this.videoplayer = videoplayer;
	}

	public void setFromStatus(String fromStatus) {
		this.fromStatus = fromStatus;
	}

	public void setFavorited(String favorited) {
		this.favorited = favorited;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_idStr(String user_idStr) {
		this.user_idStr = user_idStr;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_imageurl(String user_imageurl) {
		this.user_imageurl = user_imageurl;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	public void setUser_province(String user_province) {
		this.user_province = user_province;
	}

	public void setUser_city(String user_city) {
		this.user_city = user_city;
	}

	public void setUser_school(String user_school) {
		this.user_school = user_school;
	}

	public void setUser_source(String user_source) {
		this.user_source = user_source;
	}

	public void setUser_followCount(String user_followCount) {
		this.user_followCount = user_followCount;
	}

	public void setUser_statusCount(String user_statusCount) {
		this.user_statusCount = user_statusCount;
	}

	public void setUser_favCount(String user_favCount) {
		this.user_favCount = user_favCount;
	}

	public void setUser_videoCount(String user_videoCount) {
		this.user_videoCount = user_videoCount;
	}

	public void setUser_liveCount(String user_liveCount) {
		this.user_liveCount = user_liveCount;
	}

	public void setUser_usercert(String user_usercert) {
		this.user_usercert = user_usercert;
	}

	public void setUser_userCertType(String user_userCertType) {
		this.user_userCertType = user_userCertType;
	}

	public void setUser_introduction(String user_introduction) {
		this.user_introduction = user_introduction;
	}

	public void setUser_gender(String user_gender) {
		this.user_gender = user_gender;
	}

	public void setUser_validateIntroduction(String user_validateIntroduction) {
		this.user_validateIntroduction = user_validateIntroduction;
	}

	public void setUser_mobileIsValidate(String user_mobileIsValidate) {
		this.user_mobileIsValidate = user_mobileIsValidate;
	}

	public void setUser_emailIsValidate(String user_emailIsValidate) {
		this.user_emailIsValidate = user_emailIsValidate;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public void setUser_lastSysMessage(String user_lastSysMessage) {
		this.user_lastSysMessage = user_lastSysMessage;
	}

	public void setUser_scrawlCount(String user_scrawlCount) {
		this.user_scrawlCount = user_scrawlCount;
	}

	public void setUser_picCount(String user_picCount) {
		this.user_picCount = user_picCount;
	}

	public void setUser_recType(String user_recType) {
		this.user_recType = user_recType;
	}

	public void setUser_relateUser(String user_relateUser) {
		this.user_relateUser = user_relateUser;
	}

	public void setUser_tags(String user_tags) {
		this.user_tags = user_tags;
	}

	public void setUser_work(String user_work) {
		this.user_work = user_work;
	}

	public void setUser_birthday(String user_birthday) {
		this.user_birthday = user_birthday;
	}

	public void setUser_edu_special(String user_edu_special) {
		this.user_edu_special = user_edu_special;
	}

	public void setUser_paiCount(String user_paiCount) {
		this.user_paiCount = user_paiCount;
	}

	public void setUser_topicCount(String user_topicCount) {
		this.user_topicCount = user_topicCount;
	}

	public void setUser_collegeYear(String user_collegeYear) {
		this.user_collegeYear = user_collegeYear;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public void setUser_lastStatus(String user_lastStatus) {
		this.user_lastStatus = user_lastStatus;
	}

	public void setUser_works(String user_works) {
		this.user_works = user_works;
	}

	public void setUser_schools(String user_schools) {
		this.user_schools = user_schools;
	}

	public void setUser_isFollow(String user_isFollow) {
		this.user_isFollow = user_isFollow;
	}

	public void setUser_isPush(String user_isPush) {
		this.user_isPush = user_isPush;
	}

	public void setUser_pushInfo(String user_pushInfo) {
		this.user_pushInfo = user_pushInfo;
	}

	public void setUser_related(String user_related) {
		this.user_related = user_related;
	}

	public void setUser_banner(String user_banner) {
		this.user_banner = user_banner;
	}

	public void setUser_sourceName(String user_sourceName) {
		this.user_sourceName = user_sourceName;
	}

	public void setUser_background(String user_background) {
		this.user_background = user_background;
	}

	public void setUser_mutualIdol(String user_mutualIdol) {
		this.user_mutualIdol = user_mutualIdol;
	}
}
