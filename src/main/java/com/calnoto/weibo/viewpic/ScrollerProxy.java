/*
 * Thin wrapper that forwards every call unchanged to one OverScroller. Instances come only from
 * the static getScroller, because the constructor is private. computeScrollOffset advances the
 * position, which getCurrX and getCurrY then read.
 */
package com.calnoto.weibo.viewpic;

import android.content.Context;
import android.widget.OverScroller;

/**
 * 惯性滑动计算：对OverScroller的包装
 */
public class ScrollerProxy {

	private final OverScroller scroller;

	private ScrollerProxy(Context context) {
		scroller = new OverScroller(context);
	}

	public static ScrollerProxy getScroller(Context context) {
		return new ScrollerProxy(context);
	}

	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
	}

	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	public boolean isFinished() {
		return scroller.isFinished();
	}

	public int getCurrX() {
		return scroller.getCurrX();
	}

	public int getCurrY() {
		return scroller.getCurrY();
	}
}
