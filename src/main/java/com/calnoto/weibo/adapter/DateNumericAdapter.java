/*
 * Wheel adapter for the numbers minValue to maxValue, each drawn through format, with text size
 * fixed at 18.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;

import com.calnoto.kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 年、日滚轮适配器：minValue到maxValue的数字，按format显示(如 "%d年")
 */
public class DateNumericAdapter extends NumericWheelAdapter {

	public DateNumericAdapter(Context context, int minValue, int maxValue, String format) {
		super(context, minValue, maxValue, format);
		setTextSize(18);
	}
}
