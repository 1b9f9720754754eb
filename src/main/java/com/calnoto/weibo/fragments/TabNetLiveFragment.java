/*
 * Runs a pull-to-refresh list of live items inside a tab and loads its pages from a JSON endpoint
 * through Volley. The refresh and more listeners built in onCreateView, and the response and error
 * listeners created by getNetLiveList, all receive this fragment. They reach its private state
 * only through the static accessors below, so the page counter, data list and adapter are shared
 * through them. onCreateView must run before getNetLiveList, because request timing uses the
 * RunLogService created there.
 */
package com.calnoto.weibo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Response;
import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.service.RunLogService;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.NetLiveListErrorListener;
import unnamed.NetLiveListResponseListener;
import unnamed.NetLiveMoreListener;
import unnamed.NetLiveRefreshListener;
import unnamed.NetLiveUpdateResponseListener;

public class TabNetLiveFragment extends BaseFragment {
	
	/**
	 * Next page to request; it starts at 1 and changes only through resetPage and nextPage.
	 */
	private int page = 1;
	private View rootView;
	private UIUtils uiUtils;
	private ArrayList dataList;
	private ImageView searchButton;
	private RunLogService runLogService;
	private NewFoundNetLiveAdapter adapter;
	private PullToRefreshListView pullListView;
	
	public TabNetLiveFragment() {
		super();
	}
	
	public static TabNetLiveFragment newInstance() {
		TabNetLiveFragment fragment = new TabNetLiveFragment();
        return fragment;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.uiUtils = new UIUtils(getActivity());
        
        // The update check is registered only when a network is available; updateListener is
        // already set here because field initializers run before the constructor body.
        if (NetUtil.hasNetWork(getActivity())) {
        	uiUtils.addUpdateService(updateListener);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.runLogService = new RunLogService();
		// The inflated view and its data list are kept when the view is recreated, so returning to
		// the tab reuses the same list instead of building a new one.
		if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_net_live, container, false);
            
            searchButton = (ImageView) rootView.findViewById(R.id.search_button);
            searchButton.setOnClickListener(this);
            
            pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
            pullListView.setOnRefreshListener(new NetLiveRefreshListener(this));
            pullListView.setOnMoreListener(new NetLiveMoreListener(this));
            dataList = new ArrayList();
        }
        
        // A view can have only one parent, so the cached view is detached from the container it
        // was last added to; attaching it again without this would throw IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        
        // Called on every onCreateView, including when the cached view is reused.
        pullListView.setRefresh();
        
        return rootView;
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the adapter and the list's listeners removes the list view's references back to
        // this fragment.
        this.adapter = null;
        if (this.pullListView != null) {
        	this.pullListView.setOnMoreListener(null);
        	this.pullListView.setOnRefreshListener(null);
            this.pullListView = null;
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.search_button:
			Intent intent = new Intent();
			intent.setClass(getActivity(), NewSearchActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Built at construction, before onCreate hands it to addUpdateService.
	 */
	private Response.Listener updateListener = new NetLiveUpdateResponseListener(this);
	
	public static void getNetLiveList(final TabNetLiveFragment fragment, String client_id, final int _page) {
		
		// Marks the start time for run logging; runLogService is null until onCreateView has run.
		fragment.runLogService.setStartTime();
		
		String url = UrlConstants.HOME_URL_NET_LIVE;
		Map map = new HashMap();
		map.put("api_key", "YOUR_API_KEY");
		map.put("typeid", client_id);
		map.put("page", String.valueOf(_page));
		// Each request asks for 10 items; the page number is sent as text.
		map.put("count", "10");
		map.put("SHOULD_PERSISTENT_KEY", "true");
		
		LogUtil.i("TabNetLiveFragment_getNetLiveList_url : " + url);
		
		// The request is stored on the fragment as jsonRequest, and both listeners get the
		// requested page number, the success listener also the parameter map.
		fragment.jsonRequest = VolleyTools.loadJsonObject(
				url, 
				map, 
				new NetLiveListResponseListener(fragment, map, _page), 
				new NetLiveListErrorListener(fragment, _page));
	}
	
	public static int getPage(final TabNetLiveFragment fragment) {
		return fragment.page;
	}
	
	public static int resetPage(final TabNetLiveFragment fragment) {
		// Sets the counter back to 1 and returns 1.
		return fragment.page = 1;
	}
	
	public static int nextPage(final TabNetLiveFragment fragment) {
		// Post-increment returns the page before advancing, e.g. with page at 2 it returns 2 and
		// leaves page at 3.
		return fragment.page++;
	}
	
	public static PullToRefreshListView getPullListView(final TabNetLiveFragment fragment) {
		return fragment.pullListView;
	}
	
	public static ArrayList getDataList(final TabNetLiveFragment fragment) {
		return fragment.dataList;
	}
	
	public static RunLogService getRunLogService(final TabNetLiveFragment fragment) {
		return fragment.runLogService;
	}
	
	public static UIUtils getUiUtils(final TabNetLiveFragment fragment) {
		return fragment.uiUtils;
	}
	
	public static NewFoundNetLiveAdapter getAdapter(final TabNetLiveFragment fragment) {
		return fragment.adapter;
	}
	
	public static NewFoundNetLiveAdapter setAdapter(final TabNetLiveFragment fragment, NewFoundNetLiveAdapter adapter) {
		// Returns the adapter that was just stored.
		return fragment.adapter = adapter;
	}
}
