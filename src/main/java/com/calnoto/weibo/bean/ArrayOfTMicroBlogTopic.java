/*
 * Describes one topic: an id, a name, a date string, post and follower counts, an image, a
 * description, a key, whether the current user follows it, a trend value and an ErrorInfo. The two
 * constants give the list and entry tag names for parsing. Accessors store and return values
 * without checks.
 */
package com.calnoto.weibo.bean;

public class ArrayOfTMicroBlogTopic {
	/**
	 * Tag name of the topic list wrapper.
	 */
	public static final String ArrayOfTMicroBlogTopic = "ArrayOfTMicroBlogTopic";
	public static final String tMicroBlogTopic = "tMicroBlogTopic";
	private int topicId;
	private String topicName;
	/**
	 * The date is text and is never parsed here.
	 */
	private String date;
	/**
	 * Counts are stored as received; nothing here keeps them in step with follow changes.
	 */
	private int blogCount;
	private int followerCount;
	private String topicImg;
	private String topicDesc;
	private String topicKey;
	private boolean follow;
	private int trend_total;// 趋势 >0上升，<0下降，=0平
	private ErrorInfo errorInfo;

	/**
	 * A trend of 3 means rising, -2 falling, and 0 flat, following the sign rule on the field.
	 */
	public int getTrend_total() {
		return trend_total;
	}

	public void setTrend_total(int trend_total) {
		this.trend_total = trend_total;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getBlogCount() {
		return blogCount;
	}

	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	public int getFollowerCount() {
		return followerCount;
	}

	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public String getTopicImg() {
		return topicImg;
	}

	public void setTopicImg(String topicImg) {
		this.topicImg = topicImg;
	}

	public String getTopicDesc() {
		return topicDesc;
	}

	public void setTopicDesc(String topicDesc) {
		this.topicDesc = topicDesc;
	}

	public String getTopicKey() {
		return topicKey;
	}

	public void setTopicKey(String topicKey) {
		this.topicKey = topicKey;
	}

	public boolean isFollow() {
		return follow;
	}

	/**
	 * Only flips the local flag; it does not change followerCount.
	 */
	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
