/*
 * Provides openFromLiveTab, which mounts the live tab fragment in a bare FragmentActivity, waits
 * for its list, clicks the row with a given title and returns the intent that click started.
 * LiveDetailsTest and LiveOrderTest reuse it to open real live screens. The tests check that this
 * intent targets NetLiveDetailsAct with an "nl" code, and that the college and brand pages of
 * HomeNetLiveAct each list only their own lives.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.fragments.BrandLiveFragment;
import com.calnoto.weibo.fragments.CollegesLiveFragment;
import com.calnoto.weibo.fragments.TabNetLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Live programmes of every category, college lives and brand lives. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

	/**
	 * Titles are listed in adapter order, so an index into this list is also an adapter position.
	 */
	static List<String> titles(NewFoundNetLiveAdapter adapter) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			titles.add(((NewFoundNetLive) adapter.getItem(i)).getTitle());
		return titles;
	}

	/** Shows the live tab in a host screen and taps the live with this title; returns what it opens. */
	static Intent openFromLiveTab(String title) {
		// The return value is dropped; the call comes before the fragment is added and starts
		// loading.
		AppTest.server();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		TabNetLiveFragment tab = TabNetLiveFragment.newInstance();
		// commitNow attaches the fragment synchronously, so its views exist and its load has begun
		// before the wait.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		AppTest.waitFor(() -> TabNetLiveFragment.getAdapter(tab) != null);
		NewFoundNetLiveAdapter adapter = TabNetLiveFragment.getAdapter(tab);
		// The title must be in the list; indexOf returns -1 otherwise.
		int i = titles(adapter).indexOf(title);
		// A fresh row is built with the pull list view as parent, and clicking it runs the row's
		// own click handler.
		adapter.getView(i, null, TabNetLiveFragment.getPullListView(tab)).performClick();
		return AppTest.nextStarted(host);
	}

	@Test
	public void liveTabListsAllCategoriesAndOpensALive() {
		Intent intent = openFromLiveTab("新品发布会");
		assertEquals(NetLiveDetailsAct.class.getName(), intent.getComponent().getClassName());
		// The detail screen receives the live's code in the nlid_code extra.
		assertTrue(intent.getStringExtra("nlid_code").startsWith("nl"));
	}

	@Test
	public void collegeAndBrandTabsListTheirOwnLives() {
		AppTest.server();
		HomeNetLiveAct act = Robolectric.buildActivity(HomeNetLiveAct.class).setup().get();
		ViewPager pager = (ViewPager) act.findViewById(R.id.home_netlive_view_pager);
		// Page 0 of the pager is the college list and page 1 the brand list.
		CollegesLiveFragment colleges = (CollegesLiveFragment) ((android.support.v4.app.FragmentPagerAdapter) pager
				.getAdapter()).getItem(0);
		BrandLiveFragment brand = (BrandLiveFragment) ((android.support.v4.app.FragmentPagerAdapter) pager
				.getAdapter()).getItem(1);
		AppTest.waitFor(() -> CollegesLiveFragment.getAdapter(colleges) != null && BrandLiveFragment.getAdapter(brand) != null);
		List<String> college = titles(CollegesLiveFragment.getAdapter(colleges));
		List<String> brands = titles(BrandLiveFragment.getAdapter(brand));
		// Each list must hold its own sample live and must not hold the other category's.
		assertTrue(college.contains("校园音乐节现场") && !college.contains("新品发布会"));
		assertTrue(brands.contains("新品发布会") && !brands.contains("校园音乐节现场"));
	}
}
