/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row and draws a moving
 * indicator under the tabs. setViewPager builds the tabs from the adapter's titles and installs a
 * page-change listener. Scroll callbacks store the current position and fraction, scroll the strip
 * and redraw it, while selection callbacks restyle the tabs. onDraw reads the stored position and
 * fraction to place the indicator between two tabs, then draws a full-width underline and the
 * dividers. The colour and size setters take effect at once by invalidating or restyling.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的页签条：页签文字取自页面标题，指示线随滑动移动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private ViewPager pager;
	/** 一屏显示的页签数，0表示按文字宽度 */
	private int tabNum = 0;
	/**
	 * Page whose tab the indicator starts from during a scroll; onPageScrolled sets it.
	 */
	private int currentPosition = 0;
	/**
	 * Fraction from 0 to 1 of the way from currentPosition's tab to the next one.
	 */
	private float currentOffset = 0f;
	/**
	 * Heights and text size are in pixels.
	 */
	private int indicatorHeight = 8;
	private int underlineHeight = 2;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int textColor = 0xFF666666;
	private int textSize = 12;
	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the row to fill the strip when the tabs are narrower than it.
		setFillViewport(true);
		// Ensures that onDraw runs so the indicator and lines get drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dividerPaint.setStrokeWidth(1);
	}

	/**
	 * 一屏显示的页签数；每个页签宽为屏宽除以该数
	 */
	public void setTabNum(int tabNum) {
		this.tabNum = tabNum;
	}

	/**
	 * Tabs are built from the pager's adapter titles, so the adapter must be set first.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// setOnPageChangeListener replaces any listener set on the pager earlier.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				currentPosition = position;
				currentOffset = offset;
				scrollToTab();
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				updateTabStyles();
			}
		});
		tabsContainer.removeAllViews();
		// Requires the pager's adapter to be set; its count fixes the number of tabs until
		// setViewPager is called again.
		int count = pager.getAdapter().getCount();
		// With tabNum set, each tab takes an equal share of the screen width, for example 1080
		// pixels over 4 gives 270; otherwise tabs fit their text. setTabNum therefore only takes
		// effect at the next setViewPager call.
		int width = tabNum > 0 ? getResources().getDisplayMetrics().widthPixels / tabNum
				: LayoutParams.WRAP_CONTENT;
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = pager.getAdapter().getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(24, 0, 24, 0);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(width,
					LayoutParams.MATCH_PARENT));
		}
		// Lets the indicator start on the pager's current page before any scroll event arrives.
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(textColor);
			// Only the selected state marks the current tab; text size and colour are the same for
			// every tab.
			tab.setSelected(pager != null && i == pager.getCurrentItem());
		}
	}

	private void scrollToTab() {
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab != null) {
			// Scrolls so the current tab, advanced by the scroll fraction, sits at the left edge;
			// HorizontalScrollView clamps the value to its range.
			scrollTo(tab.getLeft() + (int) (currentOffset * tab.getWidth()), 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		// Nothing is drawn in the layout editor or before any tabs exist.
		if (isInEditMode() || count == 0) {
			return;
		}
		int height = getHeight();
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// 滑动中，指示线在当前页签和下一页签之间插值
		if (currentOffset > 0f && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend: at offset 0.25 between tabs spanning 0..200 and 200..350, the
			// indicator spans 50..237.5.
			left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
			right = currentOffset * next.getRight() + (1f - currentOffset) * right;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
		rectPaint.setColor(underlineColor);
		// The underline spans the whole row, including tabs scrolled out of view.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
		dividerPaint.setColor(dividerColor);
		// A divider follows every tab except the last and covers the middle half of the height.
		for (int i = 0; i < count - 1; i++) {
			View t = tabsContainer.getChildAt(i);
			canvas.drawLine(t.getRight(), height / 4, t.getRight(), height * 3 / 4, dividerPaint);
		}
	}

	public void setDividerColorResource(int resId) {
		dividerColor = getResources().getColor(resId);
		invalidate();
	}

	public void setUnderlineColorResource(int resId) {
		underlineColor = getResources().getColor(resId);
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	public void setIndicatorColorResource(int resId) {
		indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	public void setTextColorResource(int resId) {
		textColor = getResources().getColor(resId);
		updateTabStyles();
	}

	/**
	 * 文字大小(像素)
	 */
	public void setTextSize(int textSizePx) {
		textSize = textSizePx;
		updateTabStyles();
	}
}
