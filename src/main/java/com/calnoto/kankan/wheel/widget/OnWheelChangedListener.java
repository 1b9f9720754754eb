package com.calnoto.kankan.wheel.widget;

/**
 * 当前项改变监听
 */
public interface OnWheelChangedListener {
	/**
	 * Called when the wheel's current item changes.
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
