/*
 * Lists the videos in a live item's set and advances playback through them. The view is built once
 * and cached. An empty panel replaces the list when there is no bean, no videos, or a status equal
 * to the VIDEO_PLAYING ordinal written as a string. When the list is shown, its adapter starts at
 * the activity's currentPosition and handles next and selection. Otherwise playNext and
 * selectPlayingItem move activity.currentPosition themselves, then call the activity to switch the
 * video URL or reset the end-of-play controls.
 */
package com.calnoto.weibo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.NetLiveDetailsSetAdapter;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetLiveSetItemClickListener;

public class NetLiveSetFragment extends BaseFragment {

	private NetLiveDetailsBean bean;
	private NetLiveDetailsSetAdapter adapter;
	private View rootView;
	private NetLiveDetailsAct activity;
	private LinearLayout emptyView;

	public NetLiveSetFragment() {

	}

	public NetLiveSetFragment(NetLiveDetailsAct netLiveDetailsAct,
			NetLiveDetailsBean bean) {
		this.bean = bean;
		this.activity = netLiveDetailsAct;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_net_live_set,
					container, false);
			View view = rootView;
			 emptyView = (LinearLayout) view
					.findViewById(R.id.net_live_emptyset);
			ListView lv = (ListView) view.findViewById(R.id.net_live_listview);
			List videos = bean != null ? bean.getVideos() : null;
			// Status is compared with the decimal string of the enum ordinal, so reordering
			// VIDEO_STATUS changes which status hides the list.
			if (bean == null
					|| bean.getStatus().equals(
							String.valueOf(MainConstants.VIDEO_STATUS.VIDEO_PLAYING
									.ordinal())) || videos == null || videos.size() == 0) {
				lv.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				adapter = new NetLiveDetailsSetAdapter(activity,
						(ArrayList) bean.getVideos(), activity.currentPosition);
				adapter.setLv(lv);
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new NetLiveSetItemClickListener(this));
			}
		}
		// The cached view may still sit in its previous container and must be detached before it
		// is returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void playNext() {
		LogUtil.i("NetLiveSetFragment_playNext");
		if (adapter != null) {
			adapter.playNextLV();
			LogUtil.i("NetLiveSetFragment_playNext_mSetAdapter != null ");
		} else {
			// Without an adapter the shared index is advanced directly. For example, with 3 videos
			// and currentPosition 2, it becomes 3, steps back to 2, and the end-of-play UI is
			// reset instead of switching videos.
			if (bean != null && bean.getVideos() != null
					&& bean.getVideos().size() > 0) {
				activity.currentPosition++;
				if (activity.currentPosition >= bean.getVideos().size()) {
					activity.currentPosition--;
					activity.resetControlEndPlayUI();
					return;
				}
				String playUrl = bean.getVideos()
						.get(activity.currentPosition).getPlayurl();
				activity.switchVideoUrl(playUrl);
			} else {
				activity.resetControlEndPlayUI();
			}

			LogUtil.i("NetLiveSetFragment_playNext_mSetAdapter == null ");
		}
	}

	public static final NetLiveDetailsSetAdapter getAdapter(NetLiveSetFragment activity) {
		return activity.adapter;
	}

	/**
	 * With an adapter the selection is delegated; otherwise it performs the same index advance as
	 * playNext's fallback.
	 */
	public void selectPlayingItem() {
		if (adapter != null) {
			LogUtil.i("NetLiveSetFragment_selectPlayingItem_mSetAdapter != null ");
			adapter.selectPlayingItem();
		} else {

			LogUtil.i("NetLiveSetFragment_selectPlayingItem_mSetAdapter == null ");
			if (bean != null && bean.getVideos() != null
					&& bean.getVideos().size() > 0) {
				activity.currentPosition++;
				if (activity.currentPosition >= bean.getVideos().size()) {
					activity.currentPosition--;
					activity.resetControlEndPlayUI();
				} else {

					String playUrl = bean.getVideos()
							.get(activity.currentPosition).getPlayurl();
					activity.switchVideoUrl(playUrl);
				}
			} else {
				activity.resetControlEndPlayUI();
			}
		}
	}

}
