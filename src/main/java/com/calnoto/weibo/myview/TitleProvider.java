/*
 * Declares one lookup that maps a list position to its title text.
 */
package com.calnoto.weibo.myview;

/**
 * 用于返回更新标题栏的参数。
 */
public interface TitleProvider {
	
	public abstract String getTitle(int position);
}
