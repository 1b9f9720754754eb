/*
 * Pager adapter over a fixed list of prebuilt views: a page is added to the container when
 * instantiated and removed when destroyed, while the view stays in the list for reuse.
 */
package com.calnoto.weibo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 显示一组现成View的分页适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

	private List pageViews;

	public ViewPagerAdapter(List pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews == null ? 0 : pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check suffices.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) pageViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
