/*
 * Record of one recommended advert as the server sends it, inheriting BaseErrorInfo's error
 * fields. Most fields are strings stored exactly as received. Only id, title, subtitle, image url,
 * description, type and nlidcode can be read back. NetLiveDetailsBean reuses this class for the
 * pictures of a live programme.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A recommended advert (also a picture of a live programme: imgurl and description).
 */
public class HotRecommendAdvertBean extends BaseErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * id and uid are ints, unlike the other identifiers here, catid and posid, which stay text.
	 */
	private int id;
	private int uid;
	private String flag;
	private String catid;
	private String posid;
	private String thumb;
	private String expand;
	private String listorder;
	/**
	 * islink, listorder and createtime are text as well, so any ordering or flag test on them
	 * needs parsing by the caller.
	 */
	private String islink;
	private String createtime;
	private String title;
	private String subtitle;
	private String imgurl;
	private String description;
	private int type; // 0 or 1: what a tap opens
	private String headimage;
	private String nlidcode;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setPosid(String posid) {
		this.posid = posid;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setExpand(String expand) {
		this.expand = expand;
	}

	public void setListorder(String listorder) {
		this.listorder = listorder;
	}

	public void setIslink(String islink) {
		this.islink = islink;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getType() {
		return type;
	}

	/**
	 * If setType is never called, type stays 0, one of the two values listed beside the field.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getNlidcode() {
		return nlidcode;
	}

	public void setNlidcode(String nlidcode) {
		this.nlidcode = nlidcode;
	}
}
