/*
 * Supplies two fixed tabs to a ViewPager, with titles from a fixed array and pages from a fragment
 * list.
 */
package com.calnoto.weibo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeLiveTabAdapter extends FragmentPagerAdapter {

	private final String[] titles = { "高校直播", "品牌直播" };

	private ArrayList fragments;
	
	/**
	 * Leaves the fragment list null, so getItem works only with the two-argument constructor.
	 */
	public HomeLiveTabAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public HomeLiveTabAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		// The count comes from the titles, so the fragment list must hold at least two fragments.
		return titles.length;
	}

}
