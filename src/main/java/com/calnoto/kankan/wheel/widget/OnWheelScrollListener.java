package com.calnoto.kankan.wheel.widget;

/**
 * 滚动开始与结束监听
 */
public interface OnWheelScrollListener {
	/**
	 * Called when the wheel starts scrolling.
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Called when the wheel has stopped and settled on an item.
	 */
	void onScrollingFinished(WheelView wheel);
}
