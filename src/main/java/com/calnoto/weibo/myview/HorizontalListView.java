/*
 * Lays adapter items out left to right and scrolls them by a pixel offset, scrollX, creating views
 * only for items that reach the visible width. Touch goes through a GestureDetector: drags set
 * scrollX directly, flings drive a Scroller that computeScroll polls, and taps are mapped back to
 * an adapter position through firstPosition. Every scroll change only requests a layout. onLayout
 * then rebuilds the children from scratch, reusing views from the recycled queue, and learns
 * maxScrollX once the last item has been measured. Any change to the adapter's data resets the
 * scroll to the start.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向滚动的列表，只为可见的条目建View
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/** 内容向左滚动的距离 */
	private int scrollX = 0;
	/**
	 * Unbounded until onLayout has laid out the last item, so early scrolls and flings are not
	 * clamped at the right end.
	 */
	private int maxScrollX = Integer.MAX_VALUE;
	/** 第一个子View对应的条目 */
	private int firstPosition = 0;
	/**
	 * Views taken off screen, handed back to the adapter as convertView by obtainView in first-in,
	 * first-out order.
	 */
	private final LinkedList<View> recycled = new LinkedList<View>();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling so that a touch holds the list in place.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				getParent().requestDisallowInterceptTouchEvent(true);
				// dx is the distance moved since the last scroll event and is positive when the
				// finger moves left, which increases scrollX and moves the content left.
				scrollTo(scrollX + (int) dx);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// The velocity is negated because scrollX grows as the content moves left, and the
				// fling is bounded to 0..maxScrollX.
				scroller.fling(scrollX, 0, (int) -vx, 0, 0, maxScrollX, 0, 0);
				postInvalidate();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						// Children are laid out in position order starting at firstPosition, so
						// the child index plus firstPosition gives the adapter position.
						int position = firstPosition + i;
						performItemClick(child, position, adapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void reset() {
		scrollX = 0;
		firstPosition = 0;
		maxScrollX = Integer.MAX_VALUE;
		// Views built for the old data are dropped rather than recycled, so the adapter never
		// receives a convertView from the old data set.
		recycled.clear();
		removeAllViewsInLayout();
		requestLayout();
	}

	private void scrollTo(int x) {
		// Clamps to 0..maxScrollX; the children move on the next layout pass.
		scrollX = Math.max(0, Math.min(maxScrollX, x));
		requestLayout();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The non-short-circuit OR lets the gesture detector see every event, even after a child
		// has handled it.
		return gestureDetector.onTouchEvent(ev) | handled;
	}

	private View obtainView(int position) {
		// poll returns null when the queue is empty, so the adapter then builds a new view.
		View child = adapter.getView(position, recycled.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		// Adds the child with preventRequestLayout set to true, because this runs inside onLayout.
		addViewInLayout(child, -1, params, true);
		// AT_MOST lets each item take its own width, up to the list's width.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		return child;
	}

	/**
	 * Lays out the items that show at the current scroll; children are rebuilt each pass from the
	 * recycled views. Item widths come from measuring, so the scroll end is found when the last
	 * item is laid out.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			recycled.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		int count = adapter.getCount();
		int x = 0;
		int position = 0;
		firstPosition = 0;
		// Each pass walks from position 0, measuring items until one starts at or past the right
		// edge. Items left of the view are measured only to find where the visible ones begin.
		while (position < count && x - scrollX < getWidth()) {
			View child = obtainView(position);
			int width = child.getMeasuredWidth();
			// Example: with scrollX 250 and items 100 wide, items 0 and 1 end at 100 and 200 and
			// are recycled, so firstPosition becomes 2 and item 2 is placed at -50.
			if (x + width <= scrollX) {
				// 完全在左侧不可见
				removeViewInLayout(child);
				recycled.add(child);
				firstPosition = position + 1;
			} else {
				child.layout(x - scrollX, 0, x - scrollX + width, child.getMeasuredHeight());
			}
			x += width;
			position++;
		}
		// Every item has been laid out, so x now holds the total content width.
		if (position == count) {
			maxScrollX = Math.max(0, x - getWidth());
			if (scrollX > maxScrollX) {
				scrollX = maxScrollX;
				// The children were just placed with the old scrollX, so another layout is posted
				// to place them with the clamped value.
				post(new Runnable() {
					public void run() {
						requestLayout();
					}
				});
			}
		}
	}
}
