/*
 * Plain serializable record of one followed user: id, name, avatar url, index letter, a validated
 * introduction text and a selected flag that pickers can toggle. There is no logic, and every
 * setter stores its value as given.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;

/**
 * A user I follow, as kept in the local FOLLOW table and the friend pickers.
 */
public class Follower implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String pic; // avatar url
	private String letter; // index letter
	private String validateIntroduction;
	/**
	 * The selected flag is per object, false on creation, and is not transient, so serializing a
	 * Follower also carries its pick state.
	 */
	private boolean selected;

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getValidateIntroduction() {
		return validateIntroduction;
	}

	public void setValidateIntroduction(String validateIntroduction) {
		this.validateIntroduction = validateIntroduction;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
