/*
 * Draws ruled lines under each line of text in an EditText. The lines are drawn before
 * super.onDraw, so they sit behind the text.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 带下划线的输入框：每行文字下画一条线
 */
public class LineEditText extends EditText {
	private final Paint linePaint = new Paint();

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int lineHeight = getLineHeight();
		// At least one line is ruled, so an empty box still shows where to type.
		int lines = Math.max(1, Math.max(getLineCount(), (getHeight() - getPaddingTop()) / lineHeight));
		for (int i = 1; i <= lines; i++) {
			// Each line sits one line height below the previous one, starting one line below the
			// top padding: with padding 10 and line height 40, the lines fall at y 50, 90 and 130.
			float y = getPaddingTop() + i * lineHeight;
			canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, linePaint);
		}
		super.onDraw(canvas);
	}
}
