package com.calnoto.weibo.myview;

/**
 * 带图标和说明的页面适配器
 */
public interface IconPagerAdapter {
	/**
	 * Icon drawable id of the page at index.
	 */
	int getIconResId(int index);

	/**
	 * Text shown with the page's icon.
	 */
	String getInfo(int position);
}
