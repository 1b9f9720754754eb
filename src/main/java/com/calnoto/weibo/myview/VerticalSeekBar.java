/*
 * Stands a SeekBar upright, with zero at the bottom, by swapping width and height when measuring
 * and sizing and by rotating the canvas. Touches are handled here rather than by SeekBar: the y
 * position is mapped to progress, and start and stop tracking go to this class's own listener
 * type. The listener is wrapped in a SeekBar listener so that progress changes reach it, marked as
 * coming from the user when a touch caused them.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的SeekBar：底部为0，向上增大
 */
public class VerticalSeekBar extends SeekBar {

	/** 与SeekBar的监听器相同，只是参数为VerticalSeekBar */
	public interface OnSeekBarChangeListener {
		void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(VerticalSeekBar seekBar);

		void onStopTrackingTouch(VerticalSeekBar seekBar);
	}

	private OnSeekBarChangeListener listener;

	/** 正在处理触摸引起的进度变化 */
	private boolean fromTouch;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Progress changes, from touch or from setProgress, are reported only when the value
	 * differs, so a listener may call setProgress itself.
	 */
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		this.listener = l;
		super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (listener != null) {
					// fromTouch is set only around the setProgress call in setProgressFromY; that
					// call goes through the public setProgress, which would otherwise report
					// fromUser as false.
					listener.onProgressChanged(VerticalSeekBar.this, progress, fromUser || fromTouch);
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				if (listener != null) {
					listener.onStartTrackingTouch(VerticalSeekBar.this);
				}
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				if (listener != null) {
					listener.onStopTrackingTouch(VerticalSeekBar.this);
				}
			}
		});
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures with the specs swapped, then swaps the result back, so the bar is as tall as a
		// normal bar is wide.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The superclass sizes its track as if the bar were lying down, with width and height
		// exchanged.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// 逆时针转90度，横向的进度条画成竖向
		canvas.rotate(-90);
		// Shifts the rotated drawing back into the view so the start of the track is at the
		// bottom.
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener != null) {
				// SeekBar's own touch handling is bypassed, so start tracking goes straight to the
				// listener, and the down then sets progress like a move does.
				listener.onStartTrackingTouch(this);
			}
			// fall through
		case MotionEvent.ACTION_MOVE:
			setProgressFromY(event.getY());
			break;
		case MotionEvent.ACTION_UP:
			setProgressFromY(event.getY());
			if (listener != null) {
				listener.onStopTrackingTouch(this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (listener != null) {
				listener.onStopTrackingTouch(this);
			}
			break;
		}
		// Returns true for every event of the gesture, including actions not handled above.
		return true;
	}

	private void setProgressFromY(float y) {
		// The left and right paddings are used along the height because they become the bottom and
		// top ends after the rotation.
		int available = getHeight() - getPaddingLeft() - getPaddingRight();
		if (available <= 0) {
			return;
		}
		// Example: height 220, paddings 10 and max 100 give 200 available; y 60 yields a scale of
		// 0.75 and progress 75, and a y beyond either end clamps to 0 or max.
		float scale = 1f - (y - getPaddingLeft()) / available;
		int progress = Math.round(Math.max(0f, Math.min(1f, scale)) * getMax());
		if (progress != getProgress()) {
			// Marks the change as coming from touch for the wrapped listener; finally clears the
			// flag even if a listener throws.
			fromTouch = true;
			try {
				setProgress(progress);
			} finally {
				fromTouch = false;
			}
			// Re-places the thumb, which the rotated bar does not move by itself.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
		}
	}
}
