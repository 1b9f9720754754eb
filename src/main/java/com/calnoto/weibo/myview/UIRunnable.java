/*
 * Slides a view vertically over 200 ms with a Scroller. It reposts itself on the view's queue each
 * frame and moves the view with layout. scrollByView starts the motion. Once the scroller is
 * finished, the next run calls the finish listener and stops reposting.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.calnoto.weibo.MyProfileFragment.onScrollFinishedListener;

/**
 * 视图移动类
 */
public class UIRunnable implements Runnable {
	private final Scroller	scroller;
	private int				lastY	= 0;
	private View			view;
	private onScrollFinishedListener listener;

	public UIRunnable(Context context) {
		scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
	}

	/**
	 * 移动视图。可在异步线程使用。
	 * 
	 * @param distance 移动距离
	 * @param view     要移动的视图
	 */
	public void scrollByView(int distance, View view) {
		this.view = view;
		// Starts at the view's current top and moves by distance; a negative value moves the view
		// up.
		scroller.startScroll(0, view.getTop(), 0, distance, 200);
		view.post(this);
	}

	public boolean isFinish() {
		return scroller.isFinished();
	}
	
	public void setOnScrollFinishListener(onScrollFinishedListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if(scroller.isFinished()) {
			if(listener != null) {
				listener.onScrollFinished();
			}
			return;
		}
		boolean more;
		do {
			// computeScrollOffset returns true on each call while the scroller is unfinished,
			// including the call that reaches the end, so the body runs once per frame here.
			more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			if(lastY != y) {
				// 改变top值
				view.layout(0, y, view.getWidth(), view.getHeight() + y);
			}
			lastY = y;
		}while(!more);
		view.post(this);
	}

}
