/*
 * Working state of one short video: file paths, recorded length, camera, creation time, music
 * choice and volume. The fields are public and written directly without checks. getPublishUrl
 * picks which path to send.
 */
package com.calnoto.weibo.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A nine-second video being shot or edited. url, transcodeUrl and urlPic are paths without
 * extension (".flv", ".jpg"); transcodeUrl is the video with its music mixed in.
 */
public class NVideoBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String url;
	public String transcodeUrl;
	public String urlPic;
	public float length; // ms recorded
	public int cameraId;
	public long currentMs; // creation time
	public int musicId;
	/**
	 * Being a public int, this field takes any value; keeping it within 0-100 is up to whoever
	 * writes it.
	 */
	public int musicVolumeProgress; // 0-100
	private String topicName;

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	/**
	 * The video to send: the mixed one when there is one.
	 */
	public String getPublishUrl() {
		// A null or empty transcodeUrl falls back to url, e.g. url "a" with transcodeUrl "" gives
		// "a".
		return TextUtils.isEmpty(transcodeUrl) ? url : transcodeUrl;
	}
}
