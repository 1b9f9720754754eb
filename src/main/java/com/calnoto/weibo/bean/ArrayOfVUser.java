/*
 * Mutable, serializable profile of a user: identity, contact and school details, certification
 * codes, many counters, avatar and background URLs, relationship flags toward the current user, a
 * RelateUser and the user's latest blog. The ErrorInfo field comes from BaseErrorInfo, and because
 * that superclass is not Serializable, Java serialization does not write it, so a deserialized
 * object has it null. Most setters store their argument as given. setUserPicUrl resizes flagged
 * avatar URLs to 66x66 when stored, getUserPicUrl(int,int) derives another size from the stored
 * value, and setLastStatus trims the attached blog. Two pairs of accessors each alias a single
 * field.
 */
package com.calnoto.weibo.bean;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.Serializable;

public class ArrayOfVUser extends BaseErrorInfo implements Serializable {
	private static final long serialVersionUID = -5475634807536075937L;
	/**
	 * These are fixed public names, the class name, a lower-case form and a follower pair; this
	 * class never reads them itself.
	 */
	public static final String ArrayOfVUser = "ArrayOfVUser";
	public static final String vUser = "vUser";
	public static final String ARRAYOFVUSERFOLLOWER = "ArrayOfVUserFollower";
	public static final String VUSERFOLLOWER = "vUserFollower";

	/**
	 * Every counter defaults to 0 and accepts any int, including negatives, since no setter checks
	 * range.
	 */
	private int followerCount;// 关注总数
	private int blogCount;// 微播总数
	private int fansCount;// 粉丝总数
	private int favariteCount;// 喜爱总数
	private int videoCount;// 视频总数
	private int liveCount;// 直播总数
	private String province;// 地区
	private String city;// 市
	private String school;// 学校
	private String source;// 用户来源
	private int userID;// 用户ID
	private String userName;// 用户名称
	private String email;// 用户邮箱
	/**
	 * userCert is an int code while userCertType below is a separate String; setting one leaves
	 * the other untouched.
	 */
	private int userCert;// 0表示无认证 1表示校园认证
	private String userCertType;// 认证类型 0表示无认证 1表示校园认证
	private String introduction;// 个人介绍
	private String gender;// 性别 0表示女 1表示男
	private String validateIntroduction;// 认证介绍
	private int mobileIsValidate;// 是否认证 0表示未认证 1表示已认证
	private String mobile;// 手机号码
	private String lastSysMessage;//系统消息
	private int scrawlCount;//动弹的总数
	private int recType;//涂鸦比例控制
	
	public int getRecType() {
		return recType;
	}

	public void setRecType(int recType) {
		this.recType = recType;
	}

	public int getScrawlCount() {
		return scrawlCount;
	}

	public void setScrawlCount(int scrawlCount) {
		this.scrawlCount = scrawlCount;
	}

	public int getPicCount() {
		return picCount;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	private int picCount;//图片总数
	
	// 以下属性用于关系节点
	private String letter = "";
	
	private String userContactName; // 当前用户联系人所知晓的姓名(只有在联系人搜索时，才返回此字段)
	
	private boolean follow;// 是否被当前用户收听

	private boolean related;// 是否和当前用户相关联(此参数有值，为联系人搜索时的返回结果)

	private int tpUserId;// 腾讯 ID(关注和测试cuc用户返回为0，其他用户返回为对应的腾讯微博的用户唯一标识)

	private String userPicUrl;// 用户头像url

	private String background;// 背景图片地址

	/**
	 * user_total is its own field, distinct from fansCount, and neither setter updates the other.
	 */
	private int user_total;// 粉丝的总数
	
	private RelateUser relateUser;
	
	private String tags;
	
	private String work;
	
	private String birthday;
	
	private String edu_special;// 天翼登录时显示专业

	public String getEdu_special() {
		return edu_special;
	}

	public void setEdu_special(String edu_special) {
		this.edu_special = edu_special;
	}

	/**
	 * paiCount, topicCount and collegeYear are plain ints that default to 0, so an unset value and
	 * a real zero look the same.
	 */
	private int paiCount;// 拍图片个数。

	private int topicCount;// 话题的个数。

	private int collegeYear;// 所在学校入学年份。
	
	
	public int getPaiCount() {
		return paiCount;
	}

	public void setPaiCount(int paiCount) {
		this.paiCount = paiCount;
	}

	public int getTopicCount() {
		return topicCount;
	}

	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}

	public int getCollegeYear() {
		return collegeYear;
	}

	public void setCollegeYear(int collegeYear) {
		this.collegeYear = collegeYear;
	}

	//最后一条微博信息
	private ArrayOfVMicroBlog lastStatus;
	
	public ArrayOfVMicroBlog getLastStatus() {
		return lastStatus;
	}

	/**
	 * Stores the given blog, then nulls its user, reBlog and errorInfo, so the last status carries
	 * no nested user, reposted blog or error. The setters act on the caller's own object, not a
	 * copy, so any other holder of that blog sees those fields cleared too.
	 */
	public void setLastStatus(ArrayOfVMicroBlog lastStatus) {
		this.lastStatus = lastStatus;
		this.lastStatus = lastStatus;
		// Null is accepted and simply stored, skipping the clearing steps.
		if(this.lastStatus!=null)
		{
			this.lastStatus.setUser(null);
			this.lastStatus.setReBlog(null);
			this.lastStatus.setErrorInfo(null);
		}
	}

	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getAttentionType() {
		return attentionType;
	}

	public void setAttentionType(int attentionType) {
		this.attentionType = attentionType;
	}

	public boolean isMutualIdol() {
		return mutualIdol;
	}

	public void setMutualIdol(boolean mutualIdol) {
		this.mutualIdol = mutualIdol;
	}

	/**
	 * status and attentionType accept any int; no codes are checked here.
	 */
	private int status;
	private boolean mutualIdol;
	private int attentionType;
	
	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public int getUser_total() {
		return user_total;
	}

	public void setUser_total(int user_total) {
		this.user_total = user_total;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}
	
	public String getUserContactName() {
		return userContactName;
	}

	public void setUserContactName(String userContactName) {
		this.userContactName = userContactName;
	}
	

	public boolean isFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	public boolean isRelated() {
		return related;
	}

	public void setRelated(boolean related) {
		this.related = related;
	}

	public int getTpUserId() {
		return tpUserId;
	}

	public void setTpUserId(int tpUserId) {
		this.tpUserId = tpUserId;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	/**
	 * A URL that is non-null and contains MainConstants.USERPIC_FLAG is rewritten with
	 * MiscUtils.convertPicURLDimensions to 66 by 66 before it is stored. Other URLs, including
	 * null, are stored unchanged. For flagged URLs, getUserPicUrl() therefore returns the
	 * rewritten form, not the input.
	 */
	public void setUserPicUrl(String userPicUrl) {
		if (userPicUrl != null
				&& userPicUrl.contains(MainConstants.USERPIC_FLAG)) {
			this.userPicUrl = MiscUtils.convertPicURLDimensions(
					userPicUrl, 66, 66);
		} else {
			this.userPicUrl = userPicUrl;
		}
	}
	
	/**
	 * Builds a size-specific URL on each call without changing the field. It starts from the
	 * stored value, which for a flagged URL has already passed through the 66x66 rewrite in
	 * setUserPicUrl. It passes that value to MiscUtils.convertPicURLDimensions2 only if the flag
	 * is still present; otherwise, or on null, it returns the stored value.
	 */
	public String getUserPicUrl(int width,int height) {
		String pic;
		if(userPicUrl != null&& userPicUrl.contains(MainConstants.USERPIC_FLAG)) {
			 pic = MiscUtils.convertPicURLDimensions2(
					userPicUrl,
					width, width);
		} else {
			pic= userPicUrl;
		}
		return pic;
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getUserCert() {
		return userCert;
	}

	public void setUserCert(int userCert) {
		this.userCert = userCert;
	}

	public int getVideoCount() {
		return videoCount;
	}

	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}

	public int getBlogCount() {
		return blogCount;
	}

	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	public int getFavariteCount() {
		return favariteCount;
	}

	public void setFavariteCount(int favariteCount) {
		this.favariteCount = favariteCount;
	}

	public int getFollowerCount() {
		return followerCount;
	}

	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public int getLiveCount() {
		return liveCount;
	}

	public void setLiveCount(int liveCount) {
		this.liveCount = liveCount;
	}

	
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getValidateIntroduction() {
		return validateIntroduction;
	}

	public void setValidateIntroduction(String validateIntroduction) {
		this.validateIntroduction = validateIntroduction;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getMobileIsValidate() {
		return mobileIsValidate;
	}

	public void setMobileIsValidate(int mobileIsValidate) {
		this.mobileIsValidate = mobileIsValidate;
	}

	/**
	 * getFavCount and setFavCount read and write favariteCount, so they and
	 * getFavariteCount/setFavariteCount always see the same number; for example, setFavCount(5)
	 * makes getFavariteCount() return 5.
	 */
	public int getFavCount() {

		return favariteCount;
	}

	public void setFavCount(int favCount) {
		this.favariteCount = favCount;
	}

	public String getUserCertType() {
		return userCertType;
	}

	public void setUserCertType(String userCertType) {
		this.userCertType = userCertType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getLastSysMessage() {
		return lastSysMessage;
	}

	public void setLastSysMessage(String lastSysMessage) {
		this.lastSysMessage = lastSysMessage;
	}

	// 与getUserID/setUserID共用同一个userID字段
	public int getUserId() {
		return userID;
	}

	public void setUserId(int userID) {
		this.userID = userID;
	}

	public RelateUser getRelateUser() {
		return relateUser;
	}

	public void setRelateUser(RelateUser relateUser) {
		this.relateUser = relateUser;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	
}
