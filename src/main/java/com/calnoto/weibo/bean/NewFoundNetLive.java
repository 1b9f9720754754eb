/*
 * Plain record of one live programme in a list: title, subtitle, cover image, play url, topic,
 * programme code, status, start time and description, all strings stored as given. Nothing is
 * converted here, so a caller must turn startTime into a number and compare status by its text.
 */
package com.calnoto.weibo.bean;

/**
 * A live programme of the live lists. Times are epoch seconds as text.
 */
public class NewFoundNetLive {
	private String title;
	private String subTitle;
	private String imgurl;
	private String liveurl;
	private String topicName;
	private String lid; // nlid_code
	private String status; // "0" not started, "1" living
	/**
	 * Holds whole seconds as text, e.g. "1000" is 1000 s, which is 1000000 ms for a millisecond
	 * clock.
	 */
	private String startTime;
	private String des;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * subTitle has a setter but no getter.
	 */
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getLiveurl() {
		return liveurl;
	}

	public void setLiveurl(String liveurl) {
		this.liveurl = liveurl;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
