/*
 * Describes one background track: id, name, an icon given as a drawable id or a url, the sound
 * url, a sort order and a list type.
 */
package com.calnoto.weibo.bean;

/**
 * A background music of the short-video editor. type is a SOUNDTYPES ordinal.
 */
public class SoundBean {
	/**
	 * type stores the ordinal, so HOT is 0 and NEW is 1. Adding or reordering constants changes
	 * what every stored type value means.
	 */
	public enum SOUNDTYPES {
		HOT, NEW
	}

	private int id;
	private String name;
	private int imgID; // drawable id, 0 if none
	private String imgUrl;
	private String soundUrl;
	private int order;
	/**
	 * Compare this value with SOUNDTYPES.NEW.ordinal() and the like rather than with bare
	 * literals.
	 */
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImgID() {
		return imgID;
	}

	public void setImgID(int imgID) {
		this.imgID = imgID;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSoundUrl() {
		return soundUrl;
	}

	public void setSoundUrl(String soundUrl) {
		this.soundUrl = soundUrl;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
