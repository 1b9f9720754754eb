/*
 * A ListView that paints one extra header view over its rows, holds it at the top, lets it be
 * pushed upward as the first visible row scrolls off, and snaps it back with new text. setAdapter
 * inflates the header. onMeasure and onLayout size it and place it at the top, and dispatchDraw
 * paints it after the rows so it covers them. setAdapter must run before moveTitle or updateTitle,
 * because both use mTitle without a null check.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.FollowAdapter;

/**
 * 支持覆盖标题栏的ListView。
 */
public class TitledListView extends ListView {
	/** 用于显示标题 */
	private View mTitle;

	/**
	 * Set only in setAdapter, by a cast, so an adapter that is not a FollowAdapter makes
	 * setAdapter throw ClassCastException.
	 */
	private FollowAdapter followAdapter;

	public TitledListView(Context context) {
		super(context);
	}

	public TitledListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitledListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(mTitle != null) {
			measureChild(mTitle, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if(mTitle != null) {
			mTitle.layout(0, 0, mTitle.getMeasuredWidth(), mTitle.getMeasuredHeight());
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// attachToRoot is false, so the header never becomes a real child; it is only measured,
		// laid out and drawn by hand in this class.
		mTitle = LayoutInflater.from(getContext()).inflate(
				R.layout.follow_headgroup, this, false);
		this.followAdapter = (FollowAdapter) adapter;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if(mTitle != null) {
			// Drawn after super.dispatchDraw so the header lies on top of the list rows.
			drawChild(canvas, mTitle, getDrawingTime());
		}
	}

	/**
	 * 根据第一个可见项的位置上移标题，滚动时调用。
	 */
	public void moveTitle() {
		View firstVisibleItem = getChildAt(0);
		if(firstVisibleItem != null) {
			int bottom = firstVisibleItem.getBottom();
			int titleHeight = mTitle.getMeasuredHeight();
			// With a 60 px header and a first row whose bottom is at 40, top is -20 and the header
			// is pushed up 20 px; once the bottom reaches 60 or more, top is 0.
			int top = bottom < titleHeight ? bottom - titleHeight : 0;
			mTitle.layout(0, top, mTitle.getMeasuredWidth(), top + mTitle.getMeasuredHeight());
		}
	}

	/**
	 * 更新标题文字并将标题放回顶部。
	 */
	public void updateTitle(String title) {
		if(title != null) {
			((TextView) mTitle.findViewById(R.id.title)).setText(title);
		}
		// Runs even when title is null, so the header always returns to the top.
		mTitle.layout(0, 0, mTitle.getMeasuredWidth(), mTitle.getMeasuredHeight());
	}
}
