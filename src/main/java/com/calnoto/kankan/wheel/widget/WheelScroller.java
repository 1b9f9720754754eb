/*
 * Turns touch events on a wheel into scroll distances and lifecycle callbacks for a
 * ScrollingListener. Drags are handled here directly and flings go through a gesture detector.
 * Animated movement runs through a handler that is fed one pending message at a time. Other
 * classes reach the scroller, the handler and the last Y through the static accessors.
 * isScrollingPerformed makes onStarted and onFinished fire once per run.
 */
package com.calnoto.kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import unnamed.WheelScrollGestureListener;
import unnamed.WheelScrollerHandler;

/**
 * 滚轮的滚动处理：拖动、惯性滑动和最后的对齐
 */
public class WheelScroller {

	/**
	 * 滚动回调
	 */
	public interface ScrollingListener {
		/** distance为正时内容向下移动 */
		void onScroll(int distance);

		void onStarted();

		void onFinished();

		/** 停止后把当前项对齐到中间 */
		void onJustify();
	}

	/** 滚动消息(拖动或滑动后接着对齐) */
	private static final int MESSAGE_SCROLL = 0;
	/** 对齐消息 */
	private static final int MESSAGE_JUSTIFY = 1;

	private ScrollingListener listener;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private int lastScrollY;
	private float lastTouchedY;
	private boolean isScrollingPerformed;
	private Handler animationHandler = new WheelScrollerHandler(this);

	public WheelScroller(Context context, ScrollingListener listener) {
		gestureDetector = new GestureDetector(context, new WheelScrollGestureListener(this));
		// With long press off, a held finger produces no long-press event during a drag.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.listener = listener;
	}

	// 供手势和动画类访问的成员
	public static ScrollingListener getListener(WheelScroller s) {
		return s.listener;
	}

	public static Handler getAnimationHandler(WheelScroller s) {
		return s.animationHandler;
	}

	/**
	 * A drag or fling has run out: the wheel is aligned next.
	 */
	public static void justify(WheelScroller s) {
		s.justify();
	}

	public static int getLastScrollY(WheelScroller s) {
		return s.lastScrollY;
	}

	public static int setLastScrollY(WheelScroller s, int y) {
		s.lastScrollY = y;
		return y;
	}

	public static Scroller getScroller(WheelScroller s) {
		return s.scroller;
	}

	/**
	 * Runs the fling the gesture listener has just set up.
	 */
	public static void startScrolling(WheelScroller s) {
		s.setNextMessage(MESSAGE_SCROLL);
	}

	/**
	 * Scrolls the wheel by distance pixels over time milliseconds.
	 */
	public void scroll(int distance, int time) {
		scroller.forceFinished(true);
		// lastScrollY is reset to match the new scroll, which starts at 0.
		lastScrollY = 0;
		// A time of 0 means the default of 400 ms.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}

	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			// A new touch halts any fling and any pending scroll or alignment message.
			scroller.forceFinished(true);
			clearMessages();
			break;
		case MotionEvent.ACTION_MOVE:
			// Distance is truncated to whole pixels, and lastTouchedY moves only when the distance
			// is nonzero, so slow movement builds up. From 100.0, a move to 100.6 gives 0 and a
			// move to 101.2 gives 1.
			int distanceY = (int) (event.getY() - lastTouchedY);
			if (distanceY != 0) {
				startScrolling();
				listener.onScroll(distanceY);
				lastTouchedY = event.getY();
			}
			break;
		}
		// A release without a fling aligns at once.
		if (!gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	private void setNextMessage(int message) {
		// Clearing first keeps at most one scroll or justify message queued.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	private void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	private void justify() {
		listener.onJustify();
		setNextMessage(MESSAGE_JUSTIFY);
	}

	private void startScrolling() {
		// The guard makes onStarted fire once until finishScrolling clears it.
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			listener.onStarted();
		}
	}

	/**
	 * 滚动结束
	 */
	public void finishScrolling() {
		if (isScrollingPerformed) {
			listener.onFinished();
			isScrollingPerformed = false;
		}
	}
}
