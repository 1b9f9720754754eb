/*
 * Extends ListView to pick a "main visible" row once scrolling stops and pass it to a listener.
 * The owner must forward scroll events to two methods. onScrollCustom records the first visible
 * index, the visible count and the first two child views. onScrollStateChangedCustom runs the
 * check on idle when the "play_video" preference is not 1 and the network type is Wi-Fi.
 * checkMainVisibleItem reads only the snapshot left by the last onScrollCustom call.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.PreferencesUtils;

public class MyListView extends ListView {
	private int firstItemIndex, visibleItemCount;
	private PreferencesUtils preUtils;
	public PullToRefreshListView.OnMainVisibleItemListener mainVisibleItemListener;

	private void checkMainVisibleItem() {
		// The saved views are non-null only when onScrollCustom saw a listener, a first visible
		// index above zero and at most three visible rows.
		if (mainVisibleItemListener != null
				&& visibleItemCount <= 3
				&& firstVisibleViews != null) {
			// The reported position is one below the first visible index, kept at zero or more.
			int position = firstItemIndex - 1;
			if (position < 0) {
				position = 0;
			}
			Rect hitRect = new Rect();
			firstVisibleViews.getHitRect(hitRect);
			// A row partly scrolled off the top has a negative hit-rect top, so its absolute value
			// is the hidden height and bottom is the shown height. For example, top -200 and
			// bottom 100 give 200 > 100, so the second row is chosen at position + 1.
			int topHitRect = Math.abs(hitRect.top);
			int bottomHitRect = hitRect.bottom;
			LogUtil.d("PullToRefreshListView ACTION_UP position:" + position + " visibleItemCount:" + visibleItemCount
							+ " hitRect:" + hitRect + " topHalf:" + topHitRect + " bottomHalf:" + bottomHitRect
							+ " firstVisibleViews:" + firstVisibleViews + " secondVisibleViews:" + secondVisibleViews
					);
			if (topHitRect > bottomHitRect && secondVisibleViews != null) {
				++position;
				mainVisibleItemListener.onMainVisibleItem(secondVisibleViews, position);
			} else {
				// If the listener returns false for the first row, the second row is offered at
				// the next position.
				if (!mainVisibleItemListener.onMainVisibleItem(firstVisibleViews, position)
						&& secondVisibleViews != null) {
					++position;
					mainVisibleItemListener.onMainVisibleItem(secondVisibleViews, position);
				}
			}
		}
	}
	
	/**
	 * Updates only the index; the visible count and saved views change only through
	 * onScrollCustom.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstItemIndex = firstVisibleItem;
	}
	
	private View firstVisibleViews, secondVisibleViews;
	
	public void onScrollCustom(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstItemIndex = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		if (mainVisibleItemListener != null && firstVisibleItem > 0 && visibleItemCount <= 3) {
			firstVisibleViews = view.getChildAt(0);
			secondVisibleViews = view.getChildAt(1);
		} else {
			firstVisibleViews = null;
			secondVisibleViews = null;
		}
	}

	public void setMainVisibleItemListener(PullToRefreshListView.OnMainVisibleItemListener mainVisibleItemListener) {
		this.mainVisibleItemListener = mainVisibleItemListener;
	}
	
	public void onScrollStateChangedCustom(AbsListView view, int scrollState) {
		LogUtil.e("onScrollStateChanged:" + scrollState);
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			int isPlayVideo = preUtils.getInt("play_video", 0);
			if (isPlayVideo != 1
					&& NetUtil.getNetworkType(CalnotoApp.getInstance()) == NetUtil.NETWORKTYPE.WIFI.ordinal()) {
				checkMainVisibleItem();
			}
		}
	}

	public MyListView(Context context) {
		super(context);
		// Each constructor creates preUtils, which onScrollStateChangedCustom reads on every idle
		// state.
		preUtils = new PreferencesUtils(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		preUtils = new PreferencesUtils(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		preUtils = new PreferencesUtils(context);
	}
}
