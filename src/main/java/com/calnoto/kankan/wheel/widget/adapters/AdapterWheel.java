package com.calnoto.kankan.wheel.widget.adapters;

import android.content.Context;

import com.calnoto.kankan.wheel.widget.WheelAdapter;

/**
 * 数据适配器 适配于TextWheelView
 * 
 * 
 */
public class AdapterWheel extends AbstractWheelTextAdapter {
	
	// Wrapped adapter
	private WheelAdapter adapter;

	/**
	 * Constructor
	 * @param context the current context
	 * @param adapter the wrapped wheel adapter
	 */
	public AdapterWheel(Context context, WheelAdapter adapter) {
		super(context);
		
		this.adapter = adapter;
	}

	/**
	 * Gets the wrapped adapter
	 * @return the wrapped adapter
	 */
	public WheelAdapter getAdapter() {
		return adapter;
	}
	
	@Override
	public int getItemsCount() {
		// Delegates to the wrapped adapter, so a null adapter passed to the constructor fails here
		// with a NullPointerException.
		return adapter.getItemsCount();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Item text comes from the wrapped adapter's getItem for the same index.
		return adapter.getItem(index);
	}
}
