/*
 * Vertical picker that draws a window of item views from a WheelViewAdapter, with the current item
 * centred between two lines. Touches go to a WheelScroller, which reports pixel distances back
 * through scrollingListener. doScroll adds them to scrollingOffset and moves currentItem once a
 * full item height has built up, and onJustify scrolls the leftover offset away. Item views are
 * built into an off-screen LinearLayout, rebuilt when itemsDirty is set, and drawn shifted by the
 * offset.
 */
package com.calnoto.kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calnoto.kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

import unnamed.WheelDataObserver;

/**
 * 滚轮选择控件：上下拖动选择，中间一项为当前项
 */
public class WheelView extends View {

	/** 未测量前的默认条目高度(dp) */
	private static final int DEFAULT_ITEM_HEIGHT_DP = 36;
	/** 偏移小于此值不再对齐 */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	private int currentItem = 0;
	private int visibleItems = 5;
	/**
	 * Measured once from item 0 in onMeasure and kept afterwards; until then it is 0 and
	 * getItemHeight falls back to 36 dp.
	 */
	private int itemHeight = 0;
	/**
	 * Pixels by which the items are shifted from the centred position; a positive value moves
	 * content down, towards lower indexes.
	 */
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	/** 条目View需要重建 */
	private boolean itemsDirty = true;
	private LinearLayout itemsLayout;
	private WheelViewAdapter viewAdapter;
	private WheelScroller scroller;
	private final Paint linePaint = new Paint();
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private DataSetObserver dataObserver = new WheelDataObserver(this);

	private WheelScroller.ScrollingListener scrollingListener = new WheelScroller.ScrollingListener() {
		public void onStarted() {
			isScrollingPerformed = true;
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingStarted(WheelView.this);
			}
		}

		public void onScroll(int distance) {
			doScroll(distance);
			// 拖出一屏以上时停止
			int height = getHeight();
			// Example with view height 180: an offset of 200 is cut to 180 and the scroller stops.
			if (scrollingOffset > height || scrollingOffset < -height) {
				scrollingOffset = scrollingOffset > 0 ? height : -height;
				scroller.stopScrolling();
			}
		}

		public void onFinished() {
			if (isScrollingPerformed) {
				isScrollingPerformed = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(WheelView.this);
				}
			}
			// Any leftover offset is dropped once scrolling ends.
			scrollingOffset = 0;
			invalidate();
		}

		public void onJustify() {
			// Offsets of 1 px or less are left in place rather than animated.
			if (Math.abs(scrollingOffset) > MIN_DELTA_FOR_SCROLLING) {
				scroller.scroll(scrollingOffset, 0);
			}
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new WheelScroller(context, scrollingListener);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidateWheel(false);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			// The old adapter stops notifying this view before the new one is registered.
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel(true);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * The index is clamped to the items. An animated change scrolls there and is reported item by
	 * item; before the first layout it is made at once.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Example: with 10 items, -3 becomes 0 and 12 becomes 9.
		index = Math.max(0, Math.min(count - 1, index));
		if (index == currentItem) {
			return;
		}
		if (animated && itemHeight > 0) {
			scroller.scroll((index - currentItem) * itemHeight - scrollingOffset, 400);
		} else {
			// Listeners fire here even when doScroll is the caller, and doScroll restores its own
			// offset afterwards.
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, currentItem);
			}
			itemsDirty = true;
			invalidate();
		}
	}

	/**
	 * Called when the adapter's data changes; clearCaches also drops the scroll offset.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			scrollingOffset = 0;
			int count = getItemsCount();
			// Example: a list shrunk to 3 items moves item 7 to 2, and an empty list moves it to
			// 0.
			if (currentItem >= count) {
				currentItem = Math.max(0, count - 1);
			}
		}
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	/**
	 * Offsets the items; each full item height moves the current item by one, stopping at the
	 * first and last items.
	 */
	private void doScroll(int delta) {
		// Example with item height 36 and current item 5: an offset of 80 gives count 2 and pos 3,
		// and the offset ends at 80 - 72 = 8. At current item 1, pos would be -1, so count is cut
		// to 1 and the offset ends at 44.
		scrollingOffset += delta;
		int height = getItemHeight();
		int count = scrollingOffset / height;
		int pos = currentItem - count;
		int itemsCount = getItemsCount();
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemsCount) {
			count = currentItem - itemsCount + 1;
			pos = itemsCount - 1;
		}
		// Saved because setCurrentItem resets scrollingOffset to 0.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * height;
	}

	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}

	/** 中间项上下各多建一项，滚动时边缘不空 */
	private int half() {
		// Example: 5 visible items give 3, so 7 views are built, for indexes current - 3 to
		// current + 3.
		return visibleItems / 2 + 1;
	}

	private void buildItems(int width) {
		itemsLayout.removeAllViews();
		int count = getItemsCount();
		for (int i = currentItem - half(); i <= currentItem + half(); i++) {
			// Indexes outside the data get the adapter's empty item, and a null view is replaced
			// by a blank one. The layout therefore always has 2 * half() + 1 children, and the
			// centring math holds.
			View view = (i >= 0 && i < count) ? viewAdapter.getItem(i, null, itemsLayout)
					: viewAdapter.getEmptyItem(null, itemsLayout);
			if (view == null) {
				view = new View(getContext());
			}
			itemsLayout.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, getItemHeightForLayout()));
		}
		// Measured at the wheel's exact width with free height, then laid out at the origin,
		// because it is never added as a child and is only drawn by hand.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		itemsDirty = false;
	}

	private int getItemHeightForLayout() {
		return itemHeight > 0 ? itemHeight : LinearLayout.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = 0;
		if (viewAdapter != null && getItemsCount() > 0) {
			// 用第一项的自然大小作为条目高度和最小宽度
			View view = viewAdapter.getItem(0, null, itemsLayout);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			desiredWidth = view.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
			// Only the first measure sets itemHeight, so a later adapter with taller items keeps
			// the old height.
			if (itemHeight == 0) {
				itemHeight = view.getMeasuredHeight();
				itemsDirty = true;
			}
		}
		// Desired height is itemHeight times visibleItems, for example 36 * 5 = 180.
		setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
				resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getItemsCount() == 0) {
			return;
		}
		// Also rebuilt when the width has changed, because the items were measured at the old
		// width.
		if (itemsDirty || itemsLayout.getWidth() != getWidth()) {
			buildItems(getWidth());
		}
		int height = getItemHeight();
		canvas.save();
		// 当前项位于布局中第half()项，把它画在控件正中
		canvas.translate(0, (getHeight() - height) / 2 - half() * height + scrollingOffset);
		// Example with view height 180, item height 36 and half 3: (180 - 36) / 2 - 108 = -36, so
		// the layout child at y 108 is drawn at y 72, the centre slot.
		itemsLayout.draw(canvas);
		canvas.restore();
		float top = (getHeight() - height) / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			// Events are consumed even when the view is disabled or empty, so they do not pass to
			// views behind it.
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			// Keeps a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.onTouchEvent(event);
	}
}
