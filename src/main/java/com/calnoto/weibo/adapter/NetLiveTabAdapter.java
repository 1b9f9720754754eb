/*
 * Feeds the four tabs of the live details pager with fixed titles, taking each page's Fragment
 * from the supplied list.
 */
package com.calnoto.weibo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

	public class NetLiveTabAdapter extends FragmentPagerAdapter {
		private final String[] titles = new String[] { "简介", "评论", "选集", "分享" };
		private ArrayList fragments;

		public NetLiveTabAdapter(FragmentManager fm, ArrayList fragments) {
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
			// The count comes from the titles array, so fragments must hold at least four Fragment
			// elements in tab order.
			return titles.length;
		}

	}
