/*
 * Shows a list of texts on a wheel at size 18 and draws the item whose index equals currentValue
 * in the colour 0xFF0000F0.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calnoto.kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.List;

/**
 * 月份滚轮适配器：当前月份用醒目的颜色显示
 */
public class DateArrayAdapter extends ArrayWheelAdapter {

	/** 当前值的序号，该项高亮 */
	private int currentValue;
	/**
	 * -1 matches no index, so a text view configured without a preceding getItemText call keeps
	 * the default colour.
	 */
	private int itemIndex = -1;

	public DateArrayAdapter(Context context, List items, int currentValue) {
		super(context, items);
		this.currentValue = currentValue;
		setTextSize(18);
	}

	@Override
	public CharSequence getItemText(int index) {
		itemIndex = index;
		return super.getItemText(index);
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		// getItem asks for the text first, so itemIndex names the item being styled.
		if (itemIndex == currentValue) {
			view.setTextColor(0xFF0000F0);
		}
		// Reset after each styling so one item's index never carries over to the next view.
		itemIndex = -1;
	}
}
