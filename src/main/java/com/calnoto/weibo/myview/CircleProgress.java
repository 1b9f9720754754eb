/*
 * Draws progress as a pie slice or a ring arc, optionally over a full grey circle. The drawing
 * settings are fixed once through init from either constructor. setMainProgress only stores the
 * clamped value, and onDraw turns it into a sweep angle.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：按进度画扇形(填充)或圆弧
 */
public class CircleProgress extends View {

	private static final int MAX_PROGRESS = 100;

	private boolean fill;
	private int paintWidth;
	private int insideInterval;
	private boolean showBottom;
	private int mainProgress = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The XML constructor gives a filled pie, width 10, white, no inset and no grey circle.
		init(true, 10, Color.WHITE, 0, false);
	}

	/**
	 * @param fill 为true时画扇形，否则画宽为paintWidth的圆弧
	 * @param paintColor 进度颜色，如 -1 为白色
	 * @param insideInterval 圆到边的距离
	 * @param showBottom 是否画出灰色底圆
	 */
	public CircleProgress(Context context, boolean fill, int paintWidth,
			int paintColor, int insideInterval, boolean showBottom) {
		super(context);
		init(fill, paintWidth, paintColor, insideInterval, showBottom);
	}

	private void init(boolean fill, int paintWidth, int paintColor,
			int insideInterval, boolean showBottom) {
		this.fill = fill;
		this.paintWidth = paintWidth;
		this.insideInterval = insideInterval;
		this.showBottom = showBottom;
		paint.setColor(paintColor);
		paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(paintWidth);
		bottomPaint.setColor(Color.GRAY);
		// The grey circle uses the same fill or stroke style and width as the progress, so the two
		// line up.
		bottomPaint.setStyle(paint.getStyle());
		bottomPaint.setStrokeWidth(paintWidth);
	}

	public int getMaxProgress() {
		return MAX_PROGRESS;
	}

	/**
	 * Values are clamped to 0..getMaxProgress(). The caller redraws with invalidate or
	 * postInvalidate.
	 */
	public void setMainProgress(int progress) {
		// For example, 150 becomes 100 and -5 becomes 0; progress 25 then sweeps 90 degrees in
		// onDraw, ending at three o'clock.
		mainProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stroke is centred on the oval, so half its width is kept inside the view.
		float inset = insideInterval + (fill ? 0 : paintWidth / 2f);
		// With a 100px view, stroke 10 and interval 4, the inset is 9 and the oval spans 9 to 91.
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		if (showBottom) {
			// In fill mode useCenter is true, so drawArc draws a pie wedge rather than a bare arc.
			canvas.drawArc(oval, 0, 360, fill, bottomPaint);
		}
		// Starts at twelve o'clock and runs clockwise.
		canvas.drawArc(oval, -90, 360f * mainProgress / MAX_PROGRESS, fill, paint);
	}
}
