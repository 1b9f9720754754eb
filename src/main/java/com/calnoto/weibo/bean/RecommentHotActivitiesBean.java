/*
 * Carries one hot activity for the recommend page as a flat set of fields from a server record,
 * together with BaseErrorInfo's error state. Only name, desc, imageurl, headimage, topicname and
 * clientimage have getters, so those are the values other code can read back. Every other field is
 * written through its setter and kept on the object. Until set, ints hold 0 and strings hold null.
 */
package com.calnoto.weibo.bean;

/**
 * A hot activity (feature) of the recommend page.
 */
public class RecommentHotActivitiesBean extends BaseErrorInfo {
	private int id;
	private int uid;
	private String username;
	private String name;
	/**
	 * Kept as text like the other string fields, so an amount is shown as sent and must be parsed
	 * before any arithmetic.
	 */
	private String money;
	/**
	 * Start and end are ints while so_time below is a String, so the two kinds of time need
	 * different handling. An int cannot hold a value above Integer.MAX_VALUE.
	 */
	private int start_time;
	private int end_time;
	private int university_id;
	private int area;
	private int type;
	private String desc;
	private String truename;
	private String address;
	private String identity;
	private String mobile;
	private String qq;
	private String thumb;
	private int status;
	private int create_ip;
	private int updatetime;
	private int createtime;
	/**
	 * blogid, specialid and topicid default to 0, so an id of 0 cannot be told apart from one
	 * never set.
	 */
	private int blogid;
	private int specialid;
	private int topicid;
	private String imageurl;
	private String featureurl;
	private String titleimage;
	private String descimage;
	private String location;
	private int serialnumber;
	private String newsid;
	private String spoill;
	/**
	 * Text, unlike the int time fields above, so parse it before comparing it with them.
	 */
	private String so_time;
	private String topicname;
	private String clientimage;
	private int feature_total;
	private String headimage;

	public void setId(int id) {
		this.id = id;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setStart_time(int start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(int end_time) {
		this.end_time = end_time;
	}

	public void setUniversity_id(int university_id) {
		this.university_id = university_id;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCreate_ip(int create_ip) {
		this.create_ip = create_ip;
	}

	public void setUpdatetime(int updatetime) {
		this.updatetime = updatetime;
	}

	public void setCreatetime(int createtime) {
		this.createtime = createtime;
	}

	public void setBlogid(int blogid) {
		this.blogid = blogid;
	}

	public void setSpecialid(int specialid) {
		this.specialid = specialid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setFeatureurl(String featureurl) {
		this.featureurl = featureurl;
	}

	public void setTitleimage(String titleimage) {
		this.titleimage = titleimage;
	}

	public void setDescimage(String descimage) {
		this.descimage = descimage;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSerialnumber(int serialnumber) {
		this.serialnumber = serialnumber;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	public void setSpoill(String spoill) {
		this.spoill = spoill;
	}

	public void setSo_time(String so_time) {
		this.so_time = so_time;
	}

	public void setTopicname(String topicname) {
		this.topicname = topicname;
	}

	public void setClientimage(String clientimage) {
		this.clientimage = clientimage;
	}

	public void setFeature_total(int feature_total) {
		this.feature_total = feature_total;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getTopicname() {
		return topicname;
	}

	public String getClientimage() {
		return clientimage;
	}
}
