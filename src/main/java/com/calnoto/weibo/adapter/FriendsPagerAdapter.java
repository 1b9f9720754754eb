/*
 * Pages a fixed list of views in a ViewPager and gives each page a title and an icon, both looked
 * up by index modulo the length of their five-entry arrays.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.myview.IconPagerAdapter;

import java.util.List;

public class FriendsPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	
	/**
	 * Page views in display order; getCount, instantiateItem and destroyItem all index into it.
	 */
	public List mListViews;
	
	private String[] titles = null;
	
    /**
     * Five icons in the same order as the five titles built in the constructor.
     */
    protected static final int[] ICONS = new int[] {
        R.drawable.icon_gz_dynamic_style,
        R.drawable.icon_gz_nearby_people_style,
        R.drawable.icon_gz_group_style,
        R.drawable.icon_gz_lablestyle_style,
        R.drawable.icon_gz_chat_seesion_style,
    };

	public FriendsPagerAdapter(List mListViews,Context context) {
		this.mListViews = mListViews;
		titles = new String[]{context.getString(R.string.title_recent_conn),context.getString(R.string.title_follow_geo)
				,context.getString(R.string.title_group),
				context.getString(R.string.title_tag), 
				context.getString(R.string.title_im)};
		
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) mListViews.get(position), 0);
		return mListViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (object);
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) mListViews.get(position));
	}

	@Override
	public int getIconResId(int index) {
	    // The modulo keeps the index in range; for example index 7 gives 7 % 5 = 2, the group
	    // icon.
	    return ICONS[index % ICONS.length];
	}
	
    @Override
    public String getInfo(int position) {
        return titles[position % titles.length];
    }

}
