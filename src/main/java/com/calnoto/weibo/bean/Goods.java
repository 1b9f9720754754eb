/*
 * Setter-only record of one goods entry (id, name, image url and price), inheriting the error
 * fields of BaseErrorInfo.
 */
package com.calnoto.weibo.bean;

/**
 * A goods entry of the goods list.
 */
public class Goods extends BaseErrorInfo {
	private int id;
	private String name;
	private String img;
	/**
	 * Price is a float, so amounts such as 0.1 are held only approximately.
	 */
	private float price;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setPrice(float price) {
		this.price = price;
	}
}
