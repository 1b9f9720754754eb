/*
 * Hosts a two-tab live screen: a ViewPager holds a colleges fragment and a brand fragment, and a
 * PagerSlidingTabStrip bound to it is styled with the screen's colours. When a network is present,
 * onCreate also starts an update check through UIUtils, and HomeNetLiveUpdateListener receives the
 * reply. The search icon opens NewSearchActivity.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response.Listener;
import com.calnoto.weibo.adapter.HomeLiveTabAdapter;
import com.calnoto.weibo.fragments.BrandLiveFragment;
import com.calnoto.weibo.fragments.CollegesLiveFragment;
import com.calnoto.weibo.myview.PagerSlidingTabStrip;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.UIUtils;

import java.util.ArrayList;

import unnamed.HomeNetLiveUpdateListener;

public class HomeNetLiveAct extends BaseActivity implements OnRefreshListener {
	private ImageView searchButton;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private HomeLiveTabAdapter tabAdapter;
	private ArrayList fragmentList;

	private UIUtils uiUtils;
	// 检测更新
	private Listener updateListener = new HomeNetLiveUpdateListener(this);

	public static UIUtils getUiUtils(HomeNetLiveAct act) {
		return act.uiUtils;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_home_netlive_test);
		uiUtils = new UIUtils(this);
		fragmentList = new ArrayList();
		searchButton = (ImageView) findViewById(R.id.fl_hm_search);
		searchButton.setOnClickListener(this);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.home_netlive_tabs);
		// The tab count of 2 matches the two fragments given to the pager adapter below.
		tabStrip.setTabNum(2);
		viewPager = (ViewPager) findViewById(R.id.home_netlive_view_pager);
		FragmentManager fragmentManager = getSupportFragmentManager();
		ArrayList fraglist = new ArrayList();
		CollegesLiveFragment collegesLiveFragment = CollegesLiveFragment.newInstance(null);
		BrandLiveFragment brandLiveFragment = BrandLiveFragment.newInstance(null);
		fraglist.add(collegesLiveFragment);
		fraglist.add(brandLiveFragment);
		tabAdapter = new HomeLiveTabAdapter(fragmentManager, fraglist);
		viewPager.setAdapter(tabAdapter);
		// The 4 dp gap between pages is converted to pixels for this screen: density 2.0 gives 8
		// px, and 1.5 gives 6 px.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		tabStrip.setViewPager(viewPager);
		tabStrip.setBackgroundResource(R.color.home_netlive_strip_colorf7);
		tabStrip.setDividerColorResource(R.color.home_netlive_strip_colorf7);
		tabStrip.setUnderlineColorResource(R.color.home_netlive_strip_colorfb);
		tabStrip.setIndicatorHeight(10);
		tabStrip.setIndicatorColorResource(R.color.home_netlive_strip_colorfb);
		tabStrip.setTextColorResource(R.color.home_netlive_title_textColor);
		tabStrip.setTextSize(32);
		// The update check is skipped offline and is not retried later in this activity.
		if (NetUtil.hasNetWork(this)) {
			uiUtils.addUpdateService(updateListener);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_hm_search:
			Intent mIntent = new Intent();
			mIntent.setClass(this, NewSearchActivity.class);
			this.startActivity(mIntent);
			break;
		}
	}

	@Override
	public void onRefresh() {
		
	}
}
