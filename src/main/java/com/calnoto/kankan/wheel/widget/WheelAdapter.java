package com.calnoto.kankan.wheel.widget;

/**
 * 文字数据接口(旧式适配器，由AdapterWheel包装)
 */
public interface WheelAdapter {
	/**
	 * Returns count of items
	 */
	public int getItemsCount();

	/**
	 * Returns the text of the item at index
	 */
	public String getItem(int index);
}
