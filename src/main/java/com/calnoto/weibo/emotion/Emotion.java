/*
 * Pairs an emotion name, which lookups compare against text, with the drawable resource id shown
 * for it.
 */
package com.calnoto.weibo.emotion;

/**
 * 表情
 */
public class Emotion {
	/** 名称 */
	private String name;
	/** 资源源文件 */
	private int resId;
	/** 删除按钮的表情名 */
	public static String DELETE = "delete";

	public Emotion(String name, int resId) {
		this.name = name;
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}

	public String getName() {
		return name;
	}

}
