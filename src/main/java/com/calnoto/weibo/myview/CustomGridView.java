/*
 * Grid view that expands to the full height of its content, for use inside a scrolling parent.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 功能 ：让GridView高度按内容展开，以便嵌套在滚动视图中时完整显示
 */
public class CustomGridView extends GridView {
	public CustomGridView(Context context, AttributeSet set) {
		super(context, set);
	}

	public CustomGridView(Context context) {
		super(context);
	}

	public CustomGridView(Context context, AttributeSet set, int int1) {
		super(context, set, int1);
	}

	public void onMeasure(int widthMm, int heightMm) {
		// Replaces the parent's height spec with a large AT_MOST bound, so every row is measured.
		int heightMm2 = MeasureSpec.makeMeasureSpec(536870911,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMm, heightMm2);
	}
}
