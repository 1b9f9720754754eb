/*
 * Shows a horizontal row of four share targets for one net-live detail item. The targets are built
 * from the activity's strings and drawables and bound through an adapter that also receives the
 * detail bean. Taps go to a ShareItemClickListener given this fragment and the adapter, and a
 * Handler wraps a ShareMessageHandler over this fragment. The static accessors give those helpers
 * the url, activity, handler and bean.
 */
package com.calnoto.weibo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.NetLiveShareAdapter;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.bean.NetLiveShareBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareItemClickListener;
import unnamed.ShareMessageHandler;

public class NetLivePicFragment extends BaseFragment {

	private String url;
	private ViewPager pager;

	private List shareItems = null;
	/**
	 * Handler(Callback) binds to the Looper of the thread that constructs the fragment.
	 */
	private Handler handler = new Handler(new ShareMessageHandler(this));
	private NetLiveDetailsBean bean;
	private NetLiveDetailsAct activity;

	public NetLivePicFragment() {

	}

	/**
	 * Only this constructor sets bean and activity, and onCreateView uses activity whenever bean
	 * is non-null, so both must be passed together.
	 */
	public NetLivePicFragment(NetLiveDetailsAct netLiveDetailsAct,
			NetLiveDetailsBean bean, ViewPager pager) {
		this.bean = bean;
		this.activity = netLiveDetailsAct;
		this.pager = pager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment the system recreates has no bean and shows its empty layout.
		if (bean != null)
			url = bean.getUrl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.view_newsfound_netlive_share,
				container, false);
		if (bean == null) {
			return rootView;
		}
		HorizontalListView shareList = (HorizontalListView) rootView
				.findViewById(R.id.live_share_view);
		ArrayList data = new ArrayList();
		NetLiveShareBean bean1 = new NetLiveShareBean();
		bean1.setShareName(activity.getResources().getString(
				R.string.share_wb_text));
		bean1.setRes(R.drawable.share_weibo);
		NetLiveShareBean bean2 = new NetLiveShareBean();
		bean2.setShareName(activity.getResources().getString(
				R.string.share_sina_text));
		bean2.setRes(R.drawable.share_sina);
		NetLiveShareBean bean3 = new NetLiveShareBean();
		bean3.setShareName(activity.getResources().getString(
				R.string.share_weixin_text));
		bean3.setRes(R.drawable.share_weixin);
		NetLiveShareBean bean4 = new NetLiveShareBean();
		bean4.setShareName(activity.getResources().getString(
				R.string.share_qq_text));
		bean4.setRes(R.drawable.share_qq);
		// Row position follows insertion order, not creation order: bean4 is at 0, bean1 at 1,
		// bean2 at 2 and bean3 at 3.
		data.add(bean4);
		data.add(bean1);
		data.add(bean2);
		data.add(bean3);
		// The adapter gets this.bean, the detail bean, not the local share beans.
		NetLiveShareAdapter adapter = new NetLiveShareAdapter(getActivity(),
				data, this.bean);
		shareList.setAdapter(adapter);
		shareList
				.setOnItemClickListener(new ShareItemClickListener(this, adapter));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static final boolean isLoggedIn() {
		// The checks short-circuit left to right, so no getter is called on a null account or on a
		// null user name. An account whose user name is "" counts as logged out.
		if (MainConstants.getAccount() == null
				|| MainConstants.getAccount().getUser() == null
				|| MainConstants.getAccount().getUserName() == null
				|| MainConstants.getAccount().getUserName().equals("")) {
			return false;
		}
		return true;
	}

  /**
   * url stays null until onCreate runs with a non-null bean.
   */
  public static final String getUrl(NetLivePicFragment activity){
	  return activity.url;
  }
  
  public static final NetLiveDetailsAct getDetailsAct(NetLivePicFragment activity){
	  return activity.activity;
  }
  
  public static final Handler getHandler(NetLivePicFragment activity){
	  return activity.handler;
  }

public static final NetLiveDetailsBean getBean(NetLivePicFragment activity){
	return activity.bean;
}

}
