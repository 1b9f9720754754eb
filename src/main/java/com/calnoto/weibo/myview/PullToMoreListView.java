/*
 * Adds a "load more" header with a progress bar above a ListView, triggered by a downward drag
 * while the list is at its top. Touch events record the press and release heights, and scroll
 * callbacks keep the first visible index. A qualifying release calls setMore, which sets the
 * loading state and calls the listener. Callers must call onMoreComplete to accept another pull,
 * and hasMore false hides the header for good.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.R;

public class PullToMoreListView extends ListView implements OnScrollListener{

	private LayoutInflater inflater;
	private LinearLayout headView;

	private TextView tipsTextview;

	private ProgressBar headProgressBar;

	private static final int MORING  = 4;
	private static final int DONE  = 3;

	/**
	 * Starts at 0, which is neither MORING nor DONE, so the first pull is accepted.
	 */
	private int state;

	public OnMoreListener moreListener;

	private boolean hasMore = true;
	
	private float y1;

	public PullToMoreListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PullToMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Replacing the listener removes this view's own onScroll, and firstItemIndex then stops
	 * updating.
	 */
	public void setOnScrollListener(OnScrollListener l) {
		super.setOnScrollListener(l);
	}

	private void init(Context context) {

		inflater =  LayoutInflater.from(context);
		
		headView = (LinearLayout) inflater.inflate(R.layout.more, null);
		headView.setPadding(0, 0, 0, 0);
		
		tipsTextview = (TextView) headView.findViewById(R.id.pull_to_more_text);
		headProgressBar = (ProgressBar) headView.findViewById(R.id.pull_to_more_progress);
		tipsTextview.setVisibility(View.GONE);
		headProgressBar.setVisibility(View.VISIBLE);
		
		addHeaderView(headView);
		
		super.setOnScrollListener(this);
	}
	
	private int firstItemIndex;
	
	public void onScroll(AbsListView arg0, int firstVisibleItem, int arg2,
			int totalItemCount) {
		firstItemIndex = firstVisibleItem;
	}

	public void onScrollStateChangedCustom(AbsListView arg0, int arg1) {

	}
	
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y1 = event.getY();
			break;

		case MotionEvent.ACTION_UP:
			float y2 = event.getY();
			float value = y2 - y1;
			// For example, pressing at y=100 and releasing at y=180 gives 80 > 50, which triggers
			// loading when the list is at its top.
			if (value >50 && y2 > y1 && firstItemIndex == 0 && hasMore) {
				setMore();
			}
			break;

		}
		return super.onTouchEvent(event);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		onScrollStateChangedCustom(view, scrollState);

	}

	public void onScrollCustom(AbsListView arg0, int firstVisibleItem,
			int arg2, int totalItemCount) {
		firstItemIndex = firstVisibleItem;
	}

	public void setMore(){
		// Ignores new pulls while a load is running, until onMoreComplete sets DONE.
		if(state != MORING){
			prepareForMore();
			onMore();
		}
	}

	public void setOnMoreListener(OnMoreListener onMoreListener){
		moreListener = onMoreListener;
	}

	public void prepareForMore() {
		headProgressBar.setVisibility(View.VISIBLE);
		state = MORING;
	}
	
	public void onMoreComplete(boolean hasMore1) {
		headProgressBar.setVisibility(View.GONE);
		state = DONE;
		hasMore = hasMore1;
		
		if (!hasMore) {
			headView.setVisibility(View.GONE);
		}
		
		headProgressBar.setVisibility(View.GONE);
	}

	public void onMore(){
		if(moreListener != null)
			moreListener.onMore();
	}

	public interface OnMoreListener {
		public void onMore();
	}
}
