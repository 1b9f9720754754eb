/*
 * Holds one post as parsed from an XML reply: text, author, dates, attachments, counters,
 * live-video URLs and location. It can carry a nested reposted post in reBlog, the author in user,
 * an image list and a transient draft. Several accessors transform data instead of just storing
 * it. setContent normalizes colons, and setCreatedDate also fills the formatted date.
 * setAttachLink inserts a size suffix into .jpg links, and getAttachSImg returns a resized
 * thumbnail URL through getAttachBLink. equals and hashCode identify posts by id.
 */
package com.calnoto.weibo.bean;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 微博绑定,以下属性均携带有含义
 * 
 */
@SuppressWarnings("serial")
public class ArrayOfVMicroBlog implements Serializable {
	/**
	 * A fixed serial version keeps earlier serialized posts readable, as long as changes to the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Tag name of the list wrapper for parsing.
	 */
	public static final String ArrayOfVMicroBlog = "ArrayOfVMicroBlog";
	public static final String vMicroBlog = "vMicroBlog";
	public static final int VIDEO_STATE_LIVING = 1;
	public static final int VIDEO_STATE_VERIFIERED = 2;
	public static final int VIDEO_STATE_VERIFIERING = 3;
	// <errormsg />
	private ErrorInfo errorInfo;
	// 微博相关属性
	// <ID>84</ID>
	private int id;
	// <Content>123</Content>
	private String content;
	// <UserID>26</UserID>
	private int userID;
	// <CreateDate>2012-09-15 16:15:44</CreateDate>
	private String createdDate;
	/**
	 * Derived only inside setCreatedDate and has no setter of its own. It matches createdDate only
	 * when the date is set through that method.
	 */
	private String formatedCreatedDate;
	private int status_total;//关联微博总数
	// <BlogType>Default</BlogType><定义Default></定义>
	private int blogType;
	// <AttachType>0</AttachType>
	private int attachType;
	// <AttachTitle>0</AttachTitle>
	private String attachTitle;
	// <AttachLink />//原图
	private String attachLink;
	// <AttachVideo />//视频
	private String attachVideo;
	// <AttachBImg />
	private String attachBImg;
	// <AttachSImg />//缩略图
	private String attachSImg;
	// <FromID>45</FromID>
	private int fromID;
	// <AttachDefinedImg />
	private String attachDefinedImg;
	// <Source>来自妹妹爱你在心口难开</Source>来源
	private String source;
	// <BroadCount>0</BroadCount>

	private int broadCount;
	// <FavCount>0</FavCount>
	private int favCount;
	// <CommentCount>0</CommentCount>
	private int commentCount;
	// 用户个性化相关属性
	// <UserName />//成员用户名 用户名
	private String userName;
	// <UserPic>0</UserPic>//成员头像地址 用户头像URL
	private int userPic;
	// <UserCert>0</UserCert>//用户认证标示 Vip用户标示
	private int userCert;
	// <CurrentBlogID>84</CurrentBlogID>
	private int currentBlogID;
	// 直播中的信息

	// <Latitude>55</Latitude>
	private String latitude;
	// <Longitude>66</Longitude>
	private String longitude;
	// <GroupId>0</GroupId>所在组ID
	private int groupId;
	// <videoplayerS>
	// http://files.example/sample.pptx</
	// videoplayerS>
	private String videoplayerS;
	// <rtspLiveUrl>
	// rtsp://files.example/sample_l.rm</rtspLiveUrl>
	private String rtspLiveUrl;
	// <livePlayUrl>
	// http://files.example/sample_l.rm</livePlayUrl>
	private String livePlayUrl;
	// <videoplayer>
	// http://files.example/sample_h.rm</videoplayer>
	private String videoplayer;
	// <status>1</status>
	private int status;
	// <fromStatus />
	private String fromStatus;
	// <playCount>1</playCount>
	private int playCount;
	// <timeLength>00:05:51</timeLength>
	private String timeLength;
	// <toUid>45</toUid>
	private int toUid;
	// <position>ddd</position>
	private String position;
	// <tags>ddd</tags>
	private String tags;
	// <top>false</top>置顶同息，可啊小能的是数字，就需要传一个boolean给他
	private boolean top = false;
	// <likeCount>0</likeCount>
	private int likeCount;

	/**
	 * Starts false until setCurrentLike is called.
	 */
	private boolean currentLike;
	private boolean collect = false;

	// <reBlog sizes="0" />
	
	private ArrayOfVMicroBlog reBlog;
	private ArrayOfVUser user;
	/**
	 * Raw list; getImgListToString casts every element to GridImageBean, so only that type may be
	 * stored here.
	 */
	private ArrayList imgList;
	private String nlid_code;//创建时间

	/**
	 * Transient, so it is dropped on serialization. A deserialized post has a null draft and
	 * isSending returns false.
	 */
	private transient DraftBean draftBean;
	
	/**
	 * A post counts as sending while a draft is attached. setDraftBean(null) ends that state.
	 */
	public boolean isSending() {
		return draftBean != null;
	}
	
	public DraftBean getDraftBean() {
		return draftBean;
	}
	
	public void setDraftBean(DraftBean draftBean) {
		this.draftBean = draftBean;
	}
	
	
	public int getStatus_total() {
		return status_total;
	}

	public void setStatus_total(int status_total) {
		this.status_total = status_total;
	}

	public ArrayList getImgList() {
		return imgList;
	}

	public void setImgList(ArrayList imgList) {
		this.imgList = imgList;
	}
	
	/**
	 * Joins the non-blank image URLs, each followed by a bar. For example, URLs "a", " " and "b"
	 * give "a|b|", keeping the trailing bar. A null list, or one with no usable URL, gives "".
	 */
	public String getImgListToString(){
		StringBuilder sb= new StringBuilder();
		if(imgList!=null){
			String imgUrl;
			for (int i = 0; i < imgList.size(); i++) {
				imgUrl=((GridImageBean)imgList.get(i)).getGridImageUrl();
				// Blank URLs are skipped after trimming, but kept URLs are appended untrimmed.
				if(imgUrl!=null && !imgUrl.trim().equals("")){
					sb.append(imgUrl + "|");
				}
			}
		}
		return sb.toString();
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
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

	/**
	 * A null argument leaves the previous content in place instead of clearing it.
	 */
	public void setContent(String content) {
		if(content!=null){
			// Full-width colons become ASCII ones. For example, "标题：正文" is stored as "标题:正文".
			this.content = content.replace("：", ":");
		}
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
		// The formatted form is computed by MainConstants.getDataTime at set time. A later change
		// to createdDate through any other path would not refresh it.
		this.formatedCreatedDate = MainConstants.getDataTime(createdDate);
	}
	
	public String getFormatedCreatedDate() {
		return formatedCreatedDate;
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
		try {
			// The last dot marks the extension. A link with no dot skips the rewrite.
			int lastPng = attachLink.lastIndexOf(".");
			if (attachLink.lastIndexOf("/_") == -1 && lastPng != -1
					&& attachLink.substring(lastPng, attachLink.length())
							.equalsIgnoreCase(".jpg")) {
				// The base name runs from just after the last slash up to the last dot. In the
				// example above that is "abc".
				String attachLinkPng = attachLink.substring(
						attachLink.lastIndexOf("/")+1, lastPng);
				attachLink = attachLink.replace(attachLinkPng,
						attachLinkPng + "_440X4000");
			}
		}  catch (Exception e) {
			
		}finally{
			// This runs in finally, so it always stores the local value. If an exception occurs,
			// such as the one lastIndexOf throws on a null link, the exception is swallowed. In
			// that case a null link is stored as null and a partly processed link is stored
			// unchanged.
			this.attachLink = attachLink;
		}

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

	/**
	 * Does not return the stored field. It returns the 608 by 608 form produced by getAttachBLink.
	 */
	public String getAttachSImg() {
		return getAttachBLink(608, 608);
	}

	/**
	 * 请改用以下方法获取合适宽高的缩略图
	 * @see ArrayOfVMicroBlog#getAttachBLink
	 */
	public String getAttachSImg(int width, int height) {
		// Plain delegation; the size is chosen by the caller.
		return getAttachBLink(width, height);
	}

	/**
	 * 获取指定尺寸的缩略图，如果URL为空指针，直接返回空指针；如果为空字符串则返回空字符串；如果http开头则格式化尺寸；否则直接返回原
	 */
	public String getAttachBLink(int width, int height) {
		// A null URL is returned as null, with no conversion.
		if(attachSImg == null) {
			return null;
		}
		else if(attachSImg.trim().equals("")) {
			return "";
		}
		else if(!attachSImg.startsWith("http")) {
			return attachSImg;
		}
		// Only full web URLs reach the resizing helper, with the requested width and height.
		return MiscUtils.convertPicURLDimension4(attachSImg, width, height);
	}

	public void setAttachSImg(String attachSImg) {
		// Stores the raw value. The getters above apply the resizing rules on every read.
		this.attachSImg = attachSImg;
	}

	public int getFromID() {
		return fromID;
	}

	public void setFromID(int fromID) {
		this.fromID = fromID;
	}

	public String getAttachDefinedImg() {
		return attachDefinedImg;
	}

	public void setAttachDefinedImg(String attachDefinedImg) {
		this.attachDefinedImg = attachDefinedImg;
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

	public String getLivePlayUrl() {
		return livePlayUrl;
	}

	public void setLivePlayUrl(String livePlayUrl) {
		this.livePlayUrl = livePlayUrl;
	}

	public String getVideoplayer() {
		return videoplayer;
	}

	public void setVideoplayer(String videoplayer) {
		this.videoplayer = videoplayer;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFromStatus() {
		return fromStatus;
	}

	public void setFromStatus(String fromStatus) {
		this.fromStatus = fromStatus;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public String getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}

	public int getToUid() {
		return toUid;
	}

	public void setToUid(int toUid) {
		this.toUid = toUid;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public boolean isCurrentLike() {
		return currentLike;
	}

	public void setCurrentLike(boolean currentLike) {
		this.currentLike = currentLike;
	}

	public ArrayOfVMicroBlog getReBlog() {
		return reBlog;
	}

	public void setReBlog(ArrayOfVMicroBlog reBlog) {
		this.reBlog = reBlog;
	}

	/**
	 * Static accessor for the entry tag name constant.
	 */
	public static String getVmicroblog() {
		return vMicroBlog;
	}

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public ArrayOfVUser getUser() {
		return user;
	}

	public void setUser(ArrayOfVUser user) {
		this.user = user;
	}
	public String getNlid_code() {
		return nlid_code;
	}
	public void setNlid_code(String nlid_code) {
		this.nlid_code = nlid_code;
	}
	
	/**
	 * A post equals itself, and otherwise only another post with the same nonzero id. For example,
	 * two parsed copies with id 84 are equal, while two posts with id 0 are equal only if they are
	 * the same object.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o == this)
			return true;
		if (o instanceof ArrayOfVMicroBlog) {
			ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) o;
			// The nonzero check keeps unsaved posts, which still have the default id 0, from all
			// comparing equal.
			return getId() == blog.getId() && getId() != 0;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A positive id is its own hash, for example 84 hashes to 84. Ids of 0 or below fall back
		// to the identity hash, in line with id-0 posts being equal only to themselves.
		return getId() <= 0 ? super.hashCode() : getId();
	}
}
