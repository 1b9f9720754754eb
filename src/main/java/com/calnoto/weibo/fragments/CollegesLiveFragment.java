/*
 * Hosts a pull-to-refresh list of net-live entries and exposes its page counter, list, list view
 * and adapter through static accessors, so that separate listener classes can drive loading.
 * onCreateView builds the view once and wires refresh and load-more listeners that hold this
 * fragment, then starts a refresh on every call. loadNetLiveList requests one page of eight items
 * and gives the response and error listeners both the fragment and the page number it asked for.
 * The adapter starts null and is supplied from outside through setAdapter.
 */
package com.calnoto.weibo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CollegesLiveErrorListener;
import unnamed.CollegesLiveMoreListener;
import unnamed.CollegesLiveRefreshListener;
import unnamed.CollegesLiveResponseListener;

public class CollegesLiveFragment extends BaseFragment {

	private View rootView;
	private PullToRefreshListView listView;

	/**
	 * One-based page counter; resetPage sets it back to 1 and nextPage advances it.
	 */
	private int page = 1;
	private ArrayList list;
	private NewFoundNetLiveAdapter adapter;

	/**
	 * Returns a new fragment with no arguments; the fragment's own list is created later in
	 * onCreateView.
	 */
	public static CollegesLiveFragment newInstance(ArrayList list) {
		CollegesLiveFragment fragment = new CollegesLiveFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.i("CollegesLiveFragment_onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation and listener wiring happen only on the first call, so the same view, list and
		// listeners are reused whenever the view is requested again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_newfound_net_live, container, false);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_net_live_list);
			listView.setOnRefreshListener(new CollegesLiveRefreshListener(this));
			listView.setOnMoreListener(new CollegesLiveMoreListener(this));
			list = new ArrayList();

		}
		// A cached rootView may still be attached to the previous container; Android throws
		// IllegalStateException when adding a child that already has a parent, so it is detached
		// first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		LogUtil.i("CollegesLiveFragment_onCreateView");
		// Runs on every view creation, not only the first, so each return to this fragment
		// reloads.
		listView.setRefresh();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.i("CollegesLiveFragment_onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.i("CollegesLiveFragment_onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil.i("CollegesLiveFragment_onStop");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.i("CollegesLiveFragment_onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.i("CollegesLiveFragment_onDestroy");
	}

	/**
	 * The first parameter is the fragment despite its name; the page is passed to both listeners
	 * so each reply can be tied to the page it was requested for.
	 */
	public static final void loadNetLiveList(final CollegesLiveFragment activity, final String mCate, int page) {
		String url = UrlConstants.HOME_URL_NET_LIVE;

		Map<String, String> params = new HashMap<String, String>();
		params.put("api_key", "YOUR_API_KEY");
		params.put("typeid", mCate);
		params.put("page", String.valueOf(page));
		// Fixed page size of eight items per request.
		params.put("count", "8");
		params.put("SHOULD_PERSISTENT_KEY", "true");

		LogUtil.i("HomeNetLiveAct_getNetLiveList_url : " + url);
		VolleyTools.loadJsonObject(url, params, new CollegesLiveResponseListener(activity, page), new CollegesLiveErrorListener(activity,
				page));

	}

	public static final int getPage(CollegesLiveFragment activity) {
		return activity.page;
	}

	public static final int nextPage(CollegesLiveFragment activity) {
		// Post-increment: returns the page before advancing, e.g. page 3 returns 3 and leaves 4.
		return (activity.page++);
	}

	public static final int resetPage(CollegesLiveFragment activity) {
		// Sets the counter to 1 and returns that value.
		return activity.page = 1;
	}

	public static final PullToRefreshListView getListView(CollegesLiveFragment activity) {
		return activity.listView;
	}

	public static final NewFoundNetLiveAdapter getAdapter(CollegesLiveFragment activity) {
		return activity.adapter;
	}

	public static final ArrayList getList(CollegesLiveFragment activity) {
		return activity.list;
	}
	
	public static final NewFoundNetLiveAdapter setAdapter(CollegesLiveFragment activity,NewFoundNetLiveAdapter adapter) {
		return activity.adapter = adapter;
	}
}
