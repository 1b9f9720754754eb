/*
 * Pairs a topic's list of posts with whether the signed-in user follows it. The list is a raw
 * List, so elements need a cast when read.
 */
package com.calnoto.weibo.bean;

import java.util.List;

/**
 * Blogs of a topic and whether I follow the topic.
 */
public class TopicBlog extends BaseErrorInfo {
	private List arrayOfVMicroBlogs;
	private boolean follow;

	public List getArrayOfVMicroBlogs() {
		return arrayOfVMicroBlogs;
	}

	public void setArrayOfVMicroBlogs(List arrayOfVMicroBlogs) {
		this.arrayOfVMicroBlogs = arrayOfVMicroBlogs;
	}

	public boolean isFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}
}
