/*
 * Supplies a list of Fragments to a ViewPager through FragmentPagerAdapter, returning each
 * fragment by its position in the list.
 */
package com.calnoto.weibo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabAdapter extends FragmentPagerAdapter {

	private ArrayList fragments;

	/**
	 * This constructor leaves fragments null, so getCount and getItem would throw; the list-taking
	 * constructor is needed before the adapter is used.
	 */
	public TabAdapter(FragmentManager fm) {
		super(fm);
	}

	public TabAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Returns PagerAdapter's default title, which is null, so pages have no titles.
		return super.getPageTitle(position);
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
