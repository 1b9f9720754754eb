/*
 * Draws a TextView whose left compound drawable is centred together with its text. When a left
 * drawable exists, the canvas is shifted right by half the unused width before the normal drawing
 * runs.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左侧图标与文字一起居中显示的TextView
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			// Shifts the canvas so the icon, the padding and the text form one centred block.
			float textWidth = getPaint().measureText(getText().toString());
			float contentWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
			float free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
			canvas.save();
			// Example: width 300, paddings 10 and 10, icon 40, drawable padding 8 and text 100
			// leave 132 free, so the shift is 66. Content wider than the box makes free negative,
			// and then no shift is made.
			canvas.translate(Math.max(0, free / 2), 0);
			super.onDraw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
	}
}
