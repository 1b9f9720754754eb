/*
 * Holds the fields of a video draft (title, description, tag, category and file path) on top of
 * the DraftBean base. The constructor stamps the draft type, so a video draft can be told apart
 * from other draft kinds by that integer.
 */
package com.calnoto.weibo.bean;

/**
 * Draft of an uploaded video file.
 */
public class DraftVideo extends DraftBean {
	private static final long serialVersionUID = 1L;

	private String title;
	private String des;
	private String tag;
	/**
	 * categoryId and categoryTitle are separate slots. Nothing here keeps them in step, so setting
	 * one leaves the other unchanged.
	 */
	private int categoryId;
	private String categoryTitle;
	private String filePath;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Passes the ordinal of DRAFT_VIDEO, so reordering the DRAFTTYPE enum would change the type
	 * number every new DraftVideo carries.
	 */
	public DraftVideo() {
		setType(DRAFTTYPE.DRAFT_VIDEO.ordinal());
	}
}
