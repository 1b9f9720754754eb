/*
 * Shows a pull-to-refresh list of posts for the live item's topic, loaded three per page. The view
 * is built once and cached, and each onCreateView reloads using the current page. The response and
 * error listeners receive this fragment and work through static helpers such as completeRefresh,
 * showComments and nextPage. onDestroyView clears the adapter, resets the page to 1 and clears
 * viewCreated, so the next view starts from page 1 with a fresh adapter. The cached rootView and
 * list survive until onDestroy.
 */
package com.calnoto.weibo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.LiveCommentAdapter;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;

import unnamed.NetLiveCommentErrorListener;
import unnamed.NetLiveCommentMoreListener;
import unnamed.NetLiveCommentRefreshListener;
import unnamed.NetLiveCommentResponseListener;

/**
 * The bean and activity arrive only through the two-argument constructor and are not stored in
 * arguments; an instance made through the empty constructor has a null bean and shows only the
 * bare layout.
 */
@SuppressLint("ValidFragment")
public class NetLiveCommentFragment extends BaseFragment {

	private View rootView;
	private ArrayList list;
	private NetLiveDetailsBean bean;
	private PullToRefreshListView listView;
	private LiveCommentAdapter adapter;

	private int page = 1;

	private TextView emptyView;
	private NetLiveDetailsAct activity;
	/**
	 * True from a successful onCreateView with a bean until onDestroyView; read through
	 * isExistView.
	 */
	private boolean viewCreated;

	public NetLiveCommentFragment() {

	}

	public NetLiveCommentFragment(NetLiveDetailsAct netLiveDetailsAct,
			NetLiveDetailsBean bean) {
		this.bean = bean;
		this.activity = netLiveDetailsAct;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.i("NetLiveCommentFragment_onActivityCreated");
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtil.i("NetLiveCommentFragment_onAttach");
	}
	
	@Override
	public void onDestroy() {
		// Dropping the cache here makes any later onCreateView on this instance inflate a new
		// view.
		rootView=null;
		super.onDestroy();
		LogUtil.i("NetLiveCommentFragment_onDestroy");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the adapter gone, the next non-empty showComments builds and attaches a new one.
		adapter = null;
		page = 1;
		LogUtil.i("NetLiveCommentFragment_onDestroyView");
		viewCreated=false;
	}
	
	
	public boolean isExistView() {
		return viewCreated;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtil.i("NetLiveCommentFragment_onDetach");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		LogUtil.i("NetLiveCommentFragment_onPause");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		LogUtil.i("NetLiveCommentFragment_onResume");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LogUtil.i("NetLiveCommentFragment_onStart");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		LogUtil.i("NetLiveCommentFragment_onStop");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.i("NetLiveCommentFragment_onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// Inflated without a parent, so the root element's layout params are not resolved
			// against a container.
			rootView = inflater
					.inflate(R.layout.fragment_net_live_web, null);
			// Without a bean nothing is wired and viewCreated stays false.
			if (bean == null) {
				return rootView;
			}
			View view = rootView;

			View footView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_net_live_web_introduction, null);
			list = new ArrayList();

			emptyView = (TextView) view.findViewById(R.id.empty);
			listView = (PullToRefreshListView) view.findViewById(R.id.list);
			// The introduction layout is added as a selectable header above the posts.
			listView.addHeaderView(footView, null, true);
			listView.setOnRefreshListener(new NetLiveCommentRefreshListener(this));
			listView.setOnMoreListener(new NetLiveCommentMoreListener(this));
		}
		if (bean == null) {
			return rootView;
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		LogUtil.i("NetLiveCommentFragment_onCreateView");
		// Each view creation reloads the topic from the current page.
		loadTrends(bean.getTopic_name());
		viewCreated=true;
		return rootView;
	}

	/**
	 * Starts again from page 1, possibly for a different topic.
	 */
	public void refreshWeb(String topicName) {
		page = 1;
		loadTrends(topicName);
	}

	private void loadTrends(String topicName) {
		// A null or empty topic sends no request.
		if (topicName == null || "".equals(topicName)) {
			return;
		}
		// The query is built from the topic, the current page, a count of 3 and an empty final
		// argument.
		String url = UrlConstants.URL_STATUSES_TRENDS
				+ "?"
				+ UrlConstants.statusesTrends(topicName, page,
						3, "");
		LogUtil.i("NetLiveDetailsAct_getLiveWeb_url: " + url);
		jsonRequest = VolleyTools.loadJsonObject(url,new NetLiveCommentResponseListener(this),
				new NetLiveCommentErrorListener(this));
	}

	public static final int nextPage(NetLiveCommentFragment activity) {
		return (activity.page++);
	}

	public static final int resetPage(NetLiveCommentFragment activity) {
		return activity.page = 1;
	}

	public static final PullToRefreshListView getListView(NetLiveCommentFragment activity) {
		return activity.listView;
	}

	public static final ArrayList getList(NetLiveCommentFragment activity) {
		return activity.list;
	}

	public static final int getPage(NetLiveCommentFragment activity) {
		return activity.page;
	}

	/**
	 * Page 1 means a pull-to-refresh is pending; any other page means a load-more. Both are
	 * completed with true.
	 */
	public static final void completeRefresh(NetLiveCommentFragment activity) {
		if (activity.page == 1) {
			activity.listView.onRefreshComplete(true);
		} else {
			activity.listView.onMoreComplete(true);
		}
	}

	public static final NetLiveDetailsBean getBean(NetLiveCommentFragment activity) {
		return activity.bean;
	}

	/**
	 * A null or empty list shows the empty view and leaves the adapter untouched. The first
	 * non-empty list creates an adapter on the stored activity, disallows opening other users and
	 * attaches it; later lists replace its data through changeData.
	 */
	public static final void showComments(NetLiveCommentFragment activity,ArrayList list) {
		if (list != null && list.size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
			if (activity.adapter == null) {
				activity.adapter = new LiveCommentAdapter(activity.activity, list);
				activity.adapter.setAllowIntoOtherUser(false);
				activity.listView.setAdapter(activity.adapter);
				LogUtil.i("NetLiveCommentFragment_(mAdapter == null");
			} else {
				activity.adapter.changeData(list);
				LogUtil.i("NetLiveCommentFragment_(mAdapter != null");
			}
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	public static final void reloadTrends(NetLiveCommentFragment activity,String name) {
		activity.loadTrends(name);
	}
}
