/*
 * Adds video paths, length, music settings, camera, origin, topic and friend choices to DraftBean.
 * The constructor tags each instance as DRAFT_NINESHOOT, and the two publish getters choose which
 * paths to send.
 */
package com.calnoto.weibo.bean;

import android.text.TextUtils;

/**
 * Draft of a nine-second video. url, transcodeUrl and urlPic are paths without extension
 * (".flv", ".jpg"); transcodeUrl is the video with its music mixed in.
 */
public class DraftNine extends DraftBean {
	private static final long serialVersionUID = 1L;

	private String url;
	private String transcodeUrl;
	private String urlPic;
	private float length; // ms
	private int musicId;
	private int musicVolumeProgress; // 0-100
	private int cameraId;
	private int fromWhere; // a MainConstants.FROMWHERE ordinal
	private String choiceTopic;
	private String choiceFriend; // json of the @friends

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTranscodeUrl() {
		return transcodeUrl;
	}

	public void setTranscodeUrl(String transcodeUrl) {
		this.transcodeUrl = transcodeUrl;
	}

	public String getUrlPic() {
		return urlPic;
	}

	public void setUrlPic(String urlPic) {
		this.urlPic = urlPic;
	}

	public float getLength() {
		return length;
	}

	public void setLength(float length) {
		this.length = length;
	}

	public int getMusicId() {
		return musicId;
	}

	public void setMusicId(int musicId) {
		this.musicId = musicId;
	}

	public int getMusicVolumeProgress() {
		return musicVolumeProgress;
	}

	public void setMusicVolumeProgress(int musicVolumeProgress) {
		this.musicVolumeProgress = musicVolumeProgress;
	}

	public int getCameraId() {
		return cameraId;
	}

	public void setCameraId(int cameraId) {
		this.cameraId = cameraId;
	}

	public int getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(int fromWhere) {
		this.fromWhere = fromWhere;
	}

	public String getChoiceTopic() {
		return choiceTopic;
	}

	public void setChoiceTopic(String choiceTopic) {
		this.choiceTopic = choiceTopic;
	}

	public String getChoiceFriend() {
		return choiceFriend;
	}

	public void setChoiceFriend(String choiceFriend) {
		this.choiceFriend = choiceFriend;
	}

	public DraftNine() {
		setType(DRAFTTYPE.DRAFT_NINESHOOT.ordinal());
	}

	/**
	 * The video to send: the mixed one when there is one.
	 */
	public String getPublishUrl() {
		// TextUtils.isEmpty treats null and "" alike, so transcodeUrl "" with url "a/b" gives
		// "a/b".
		return TextUtils.isEmpty(transcodeUrl) ? url : transcodeUrl;
	}

	public String getPublishPicUrl() {
		// When urlPic is null or empty this falls back to url, the video path, so the result is
		// null only when that path is.
		return TextUtils.isEmpty(urlPic) ? url : urlPic;
	}
}
