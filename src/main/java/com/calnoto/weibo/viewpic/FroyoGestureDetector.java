/*
 * Turns raw touch events into drag, fling and pinch callbacks on mListener. Every event first goes
 * to the platform ScaleGestureDetector, whose listener is given this detector. It then passes
 * through a state machine that follows one finger: a down starts a VelocityTracker, moves past the
 * touch slop become drags, and an up that is fast enough becomes a fling. No drag is delivered
 * while a pinch is in progress. mListener must be set before the first move, because onDrag and
 * onFling are called on it without a check.
 */
package com.calnoto.weibo.viewpic;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import unnamed.FroyoScaleListener;

/**
 * 拖动、惯性滑动和双指缩放的识别，结果交给mListener
 */
public class FroyoGestureDetector {

	public OnGestureListener mListener;

	private final ScaleGestureDetector scaleDetector;
	private final float touchSlop;
	private final float minimumVelocity;
	private VelocityTracker velocityTracker;
	private boolean isDragging;
	private float lastTouchX, lastTouchY;
	/** 当前跟踪的手指 */
	private int activePointerId = -1;

	public FroyoGestureDetector(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		scaleDetector = new ScaleGestureDetector(context, new FroyoScaleListener(this));
	}

	public void setOnGestureListener(OnGestureListener listener) {
		mListener = listener;
	}

	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	/**
	 * Reads the tracked finger's position. When that finger is not in the event, for example after
	 * activePointerId has gone back to -1, pointer 0 is read instead.
	 */
	private float getX(MotionEvent ev) {
		int index = ev.findPointerIndex(activePointerId);
		return ev.getX(index < 0 ? 0 : index);
	}

	private float getY(MotionEvent ev) {
		int index = ev.findPointerIndex(activePointerId);
		return ev.getY(index < 0 ? 0 : index);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);
			lastTouchX = getX(ev);
			lastTouchY = getY(ev);
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float x = getX(ev);
			float y = getY(ev);
			float dx = x - lastTouchX;
			float dy = y - lastTouchY;
			// Until the slop is crossed, lastTouch stays at the down point, so the distance is
			// measured from there. With a slop of 8 px, a move of (5, 5) gives 7.07 and is
			// ignored, while a move of (6, 6) gives 8.49 and is sent whole as the first drag.
			if (!isDragging) {
				isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
			}
			if (isDragging && !isScaling()) {
				mListener.onDrag(dx, dy);
				// The last point moves only after a drag has been delivered, so each later drag
				// carries just the step since the previous event.
				lastTouchX = x;
				lastTouchY = y;
			}
			if (velocityTracker != null) {
				velocityTracker.addMovement(ev);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起的是跟踪中的手指时，改为跟踪另一根
			int pointerIndex = ev.getActionIndex();
			if (ev.getPointerId(pointerIndex) == activePointerId) {
				// Only the first two pointers are considered: the other one of index 0 and 1 takes
				// over. Its position becomes the new base so the next drag does not jump.
				int newIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newIndex);
				lastTouchX = ev.getX(newIndex);
				lastTouchY = ev.getY(newIndex);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging && velocityTracker != null) {
				lastTouchX = getX(ev);
				lastTouchY = getY(ev);
				velocityTracker.addMovement(ev);
				// The argument 1000 gives velocities in pixels per second, the same unit as
				// minimumVelocity.
				velocityTracker.computeCurrentVelocity(1000);
				float vx = velocityTracker.getXVelocity();
				float vy = velocityTracker.getYVelocity();
				// Either axis reaching the platform's minimum fling speed is enough.
				if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
					// The velocity is negated: the image moves with the finger, the scroll the
					// other way.
					mListener.onFling(lastTouchX, lastTouchY, -vx, -vy);
				}
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// Reached by cancel and by every up, with or without a fling. The tracker is recycled,
			// and the next down obtains a new one.
			activePointerId = -1;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		// Every event is claimed, so the caller keeps receiving the whole gesture.
		return true;
	}
}
