/*
 * ViewPagerAdapter whose page titles come from a parallel array, matched by index.
 */
package com.calnoto.weibo.adapter;

import java.util.List;

/**
 * 相关用户的分页，每页一个列表，标题为学校或地区名
 */
public class RelateUserPageAdapter extends ViewPagerAdapter {

	private String[] titles;

	public RelateUserPageAdapter(List pageViews, String[] titles) {
		super(pageViews);
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A null array or a position past its end gives a null title instead of an exception.
		return titles == null || position >= titles.length ? null : titles[position];
	}
}
