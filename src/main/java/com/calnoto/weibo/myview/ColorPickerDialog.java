/*
 * Dialog with a fixed 240px colour wheel. Touching outside the centre circle sets the centre's
 * colour from the touch angle, and releasing inside the centre circle reports that colour to the
 * listener and closes the dialog. The ring's gradient and the colorAt blend use the same colour
 * stops, so the picked colour matches what is drawn at that angle.
 */
package com.calnoto.weibo.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * 颜色选择框：色环选色，点击中心圆确认
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private OnColorChangedListener listener;
	private int initialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener,
			int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wheel view is built here, so initialColor is read when the dialog is first created.
		setContentView(new ColorWheelView(getContext()));
	}

	private class ColorWheelView extends View {
		private static final int CENTER_X = 120;
		private static final int CENTER_Y = 120;
		private static final int CENTER_RADIUS = 40;
		/**
		 * There are seven stops with red at both ends, so the sweep closes without a seam at three
		 * o'clock.
		 */
		private final int[] colors = { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF,
				0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000 };
		private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ColorWheelView(Context context) {
			super(context);
			// The gradient is centred at the origin, which is why onDraw translates to the wheel's
			// centre before drawing.
			ringPaint.setShader(new SweepGradient(0, 0, colors, null));
			ringPaint.setStyle(Paint.Style.STROKE);
			ringPaint.setStrokeWidth(32);
			centerPaint.setColor(initialColor);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The view is always 240x240 and ignores the parent's measure specs.
			setMeasuredDimension(CENTER_X * 2, CENTER_Y * 2);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The radius is 120 minus half the 32 stroke, which is 104, so the ring covers 88 to
			// 120 and reaches the view's edges.
			float r = CENTER_X - ringPaint.getStrokeWidth() / 2;
			canvas.translate(CENTER_X, CENTER_Y);
			canvas.drawCircle(0, 0, r, ringPaint);
			canvas.drawCircle(0, 0, CENTER_RADIUS, centerPaint);
		}

		/**
		 * Blends the two gradient colours around the angle, so the chosen colour matches the ring.
		 */
		private int colorAt(float unit) {
			if (unit <= 0) {
				return colors[0];
			}
			if (unit >= 1) {
				return colors[colors.length - 1];
			}
			// There are six segments between stops; unit 0.25 gives p 1.5, so i is 1 and the
			// result is halfway between magenta and blue, (128, 0, 255).
			float p = unit * (colors.length - 1);
			int i = (int) p;
			p -= i;
			int c0 = colors[i];
			int c1 = colors[i + 1];
			return Color.argb(255,
					Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * p),
					Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * p),
					Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * p));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX() - CENTER_X;
			float y = event.getY() - CENTER_Y;
			// This is the distance from the centre in pixels; 40 or less counts as the confirm
			// circle.
			boolean inCenter = Math.sqrt(x * x + y * y) <= CENTER_RADIUS;
			if (inCenter) {
				// 点击中心确认所选颜色
				if (event.getAction() == MotionEvent.ACTION_UP) {
					listener.colorChanged(centerPaint.getColor());
					dismiss();
				}
			} else {
				// Screen y grows downward, so atan2 increases clockwise like the sweep gradient; a
				// touch straight below the centre gives pi/2, which is unit 0.25. Any touch
				// outside the centre circle picks a colour, even one beyond the ring in a corner.
				float unit = (float) (Math.atan2(y, x) / (2 * Math.PI));
				// atan2 ranges over -pi..pi, so negative angles are wrapped into 0..1.
				if (unit < 0) {
					unit += 1;
				}
				centerPaint.setColor(colorAt(unit));
				invalidate();
			}
			// Returning true keeps the move and up events coming after the down.
			return true;
		}
	}
}
