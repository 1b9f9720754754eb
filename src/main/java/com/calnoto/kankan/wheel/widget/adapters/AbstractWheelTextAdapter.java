/*
 * Builds one centred, single-line TextView per wheel position from the text that subclasses return
 * for each index, and a blank view of the same style for empty positions. getItem and getEmptyItem
 * both reuse a passed-in TextView when they can and always restyle it through configureTextView,
 * so a recycled view never keeps an earlier item's look. Registered DataSetObserver objects are
 * kept in a list and told of changes when a subclass calls notifyDataChangedEvent.
 */
package com.calnoto.kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 文字条目的滚轮适配器：每项一个居中的TextView
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** 默认文字大小(sp) */
	public static final int DEFAULT_TEXT_SIZE = 24;
	/** 默认文字颜色 */
	public static final int DEFAULT_TEXT_COLOR = 0xFF101010;

	protected Context context;
	private int textSize = DEFAULT_TEXT_SIZE;
	/**
	 * Created on the first registration, so it stays null for an adapter nobody observes.
	 */
	private List<DataSetObserver> observers;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Text of the item at index.
	 */
	protected abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		// An index outside 0..getItemsCount()-1 yields no view at all rather than an exception.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// Any TextView handed back by the wheel is reused; other views or null give a new
		// TextView.
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: new TextView(context);
		CharSequence text = getItemText(index);
		// A null item text is shown as an empty line.
		view.setText(text == null ? "" : text);
		// Styling runs after setText on every call, so size and colour changes reach recycled
		// views too.
		configureTextView(view);
		return view;
	}

	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: new TextView(context);
		view.setText("");
		configureTextView(view);
		return view;
	}

	/**
	 * Styles an item; subclasses may change colour or size per item after calling this.
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setSingleLine();
		// These padding values are in pixels, not sp or dp.
		view.setPadding(0, 8, 0, 8);
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		observers.add(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	/**
	 * Tells the wheels showing this adapter that the items changed.
	 */
	protected void notifyDataChangedEvent() {
		if (observers != null) {
			// Observers are told in the order they registered.
			for (DataSetObserver observer : observers) {
				observer.onChanged();
			}
		}
	}
}
