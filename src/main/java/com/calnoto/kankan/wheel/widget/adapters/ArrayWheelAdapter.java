/*
 * Shows the entries of a raw list as wheel text, reading each entry as a String. Only the list
 * reference is stored, so the item count follows later changes to that list.
 */
package com.calnoto.kankan.wheel.widget.adapters;

import android.content.Context;

import java.util.List;

/**
 * 数据适配器 适配于TextWheelView
 * 
 * 
 */
public class ArrayWheelAdapter extends AbstractWheelTextAdapter {
	
	// Items
	private List list;

	/**
	 * Constructor
	 * @param context the current context
	 * @param items the items
	 */
	public ArrayWheelAdapter(Context context, List items) {
		super(context);
		
		this.list = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// An index that is negative or at least the list size yields null instead of throwing.
		if (index >= 0 && index < list.size()) {
			String item = (String) list.get(index);
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}
}
