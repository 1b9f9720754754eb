/*
 * Holds a set of int counters of new items for the signed-in user, with BaseErrorInfo error state.
 * Each counter has its own setter. id, qForMeNum and liveNum have no getter, so only the other
 * counters can be read back. Every counter starts at 0, so an unset one reads as nothing new.
 */
package com.calnoto.weibo.bean;

/**
 * Counters of new things for the signed-in user.
 */
public class UserMsg extends BaseErrorInfo {
	private int id;
	private int blogNum;
	private int fansNum;
	private int forMeNum;
	/**
	 * Kept apart from forMeNum; nothing here adds the two together, so any total must sum them
	 * explicitly.
	 */
	private int qForMeNum;
	private int commentNum;
	private int mailNum;
	private int noteNum;
	private int liveNum;
	private int likeNum;
	private int newContactNum;
	/**
	 * The underscore in this name carries into both setAtme_commentNum and getAtme_commentNum, so
	 * use that exact spelling.
	 */
	private int atme_commentNum;

	public void setId(int id) {
		this.id = id;
	}

	public void setBlogNum(int blogNum) {
		this.blogNum = blogNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public void setForMeNum(int forMeNum) {
		this.forMeNum = forMeNum;
	}

	public void setqForMeNum(int qForMeNum) {
		this.qForMeNum = qForMeNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setMailNum(int mailNum) {
		this.mailNum = mailNum;
	}

	public void setNoteNum(int noteNum) {
		this.noteNum = noteNum;
	}

	public void setLiveNum(int liveNum) {
		this.liveNum = liveNum;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public void setNewContactNum(int newContactNum) {
		this.newContactNum = newContactNum;
	}

	public void setAtme_commentNum(int atme_commentNum) {
		this.atme_commentNum = atme_commentNum;
	}

	public int getBlogNum() {
		return blogNum;
	}

	public int getFansNum() {
		return fansNum;
	}

	public int getForMeNum() {
		return forMeNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public int getMailNum() {
		return mailNum;
	}

	public int getNoteNum() {
		return noteNum;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public int getNewContactNum() {
		return newContactNum;
	}

	public int getAtme_commentNum() {
		return atme_commentNum;
	}
}
