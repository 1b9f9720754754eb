/*
 * Shows a pull-to-refresh list of live broadcasts fetched page by page from HOME_URL_NET_LIVE. The
 * view, list and item store are built once and reused. The refresh and load-more callbacks and the
 * response and error listeners are separate classes built around this fragment, and they reach its
 * page counter, list, items and adapter through the static accessors here. loadNetLiveList stores
 * its request in jsonRequest, so BaseFragment.onDestroy cancels the latest one.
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

import unnamed.BrandLiveErrorListener;
import unnamed.BrandLiveMoreListener;
import unnamed.BrandLiveRefreshListener;
import unnamed.BrandLiveResponseListener;

/**
 * 品牌直播列表，与高校直播相同，只是 typeid 不同
 */
public class BrandLiveFragment extends BaseFragment {

	private View rootView;
	private PullToRefreshListView listView;

	private int page = 1;
	private ArrayList items;
	private NewFoundNetLiveAdapter adapter;

	public static BrandLiveFragment newInstance(ArrayList list) {
		return new BrandLiveFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept in a field and reused, so the list, its listeners and the item
		// store are set up only the first time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_newfound_net_live, container, false);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_net_live_list);
			listView.setOnRefreshListener(new BrandLiveRefreshListener(this));
			listView.setOnMoreListener(new BrandLiveMoreListener(this));
			items = new ArrayList();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A reused view can still be attached to the previous container, and a view can have only
		// one parent, so it is detached before it is returned.
		if (parent != null) {
			parent.removeView(rootView);
		}
		// This runs on every onCreateView, including when the view is reused.
		listView.setRefresh();
		return rootView;
	}

	public static final void loadNetLiveList(BrandLiveFragment fragment, String type, int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("api_key", "YOUR_API_KEY");
		params.put("typeid", type);
		params.put("page", String.valueOf(page));
		// Each request asks for eight items; page numbers start at 1, as resetPage shows.
		params.put("count", "8");
		params.put("SHOULD_PERSISTENT_KEY", "true");
		LogUtil.i("BrandLiveFragment_getNetLiveList_page : " + page);
		// Each listener is given the page number this request was made for.
		fragment.jsonRequest = VolleyTools.loadJsonObject(UrlConstants.HOME_URL_NET_LIVE, params,
				new BrandLiveResponseListener(fragment, page), new BrandLiveErrorListener(fragment, page));
	}

	public static final int getPage(BrandLiveFragment fragment) {
		return fragment.page;
	}

	public static final int nextPage(BrandLiveFragment fragment) {
		// This is a post-increment: it returns the page before advancing, so from 1 it returns 1
		// and leaves 2.
		return fragment.page++;
	}

	public static final int resetPage(BrandLiveFragment fragment) {
		// This returns 1.
		return fragment.page = 1;
	}

	public static final PullToRefreshListView getListView(BrandLiveFragment fragment) {
		return fragment.listView;
	}

	public static final ArrayList getItems(BrandLiveFragment fragment) {
		return fragment.items;
	}

	public static final NewFoundNetLiveAdapter getAdapter(BrandLiveFragment fragment) {
		// The adapter is null until setAdapter is called.
		return fragment.adapter;
	}

	public static final NewFoundNetLiveAdapter setAdapter(BrandLiveFragment fragment, NewFoundNetLiveAdapter adapter) {
		return fragment.adapter = adapter;
	}
}
