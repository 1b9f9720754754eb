/*
 * Draws a horizontal recording-progress bar: a filled span up to the current position, a flashing
 * marker at its end, bars at each breakpoint, a shaded segment pending deletion and a fixed white
 * separator. Callers pass progress in units from 0 to 9000, and it is stored as pixels across
 * MainConstants.SCREEN_WIDTH. A background thread changes the marker colour and requests redraws
 * until it is interrupted on detach. Segment deletion takes two rollBack calls: the first shades
 * the last segment and the second removes it.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;

import java.util.HashMap;

/**
 * 视频录制进度显示自定义类
 *
 */
public class ProgressRecord extends View {
	private static final String tag = ProgressRecord.class.getSimpleName();

	private final float PROGRESS_MAX = 9000.0f;//总时长
	private final float progressFlash = 4.0f;//闪烁物宽度
	private final float progressBreakPoint = 2.0f;//断点分隔符宽度
	/**
	 * Held in pixels, not progress units: setProgress scales its argument with scalePercent and
	 * getProgress converts it back.
	 */
	private float progress = 0;//进度

	private boolean rollBacking = false;//是否回退了一段
	private boolean progressChanging = false;//进度是否改变了,用于处理闪烁物渐进
	private Paint paintProgress;//进度背景
	Paint paintFlash;//闪烁物
	private Paint whiteSeparater;//白色分隔符
	private Paint paintBreakPoint;//断点分隔符
	private Paint paintRollBacking;//回删段
	private Context context;

	private Handler handler;
	private Runnable runnable;
	private Thread flashThread;//闪烁线程

	/**
	 * Keys are 0, 1, 2… in insertion order and values are pixel Floats. onDraw and rollBack read
	 * by index, so keys must stay contiguous, which holds because only the highest key is removed.
	 */
	private HashMap breakPointMap;//断点存储map

	/**
	 * 构造
	 */
	public ProgressRecord(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * 构造带属性
	 */
	public ProgressRecord(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		init();
	}

	/**
	 * 构造带属性和样式
	 */
	public ProgressRecord(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		handler = new Handler();
		final int[] argbFlash = {0xffebea1b, 0xddebea1b, 0xaaebea1b,
				0x88ebea1b, 0x55ebea1b, 0x33ebea1b, 0x00ebea1b};
		// Holds the first colour for 600 ms, then steps through the other six at 60 ms each,
		// redrawing after every step.
		runnable = new Runnable() {
			int argbPosition = 0;

			public void run() {
				while (!Thread.currentThread().isInterrupted()) {
					try {
						//设置线程挂起时间
						if (argbPosition == 0)
							Thread.sleep(600);
						else
							Thread.sleep(60);
						//设置闪烁物颜色
						paintFlash.setColor(argbFlash[argbPosition]);
						argbPosition = (argbPosition + 1) % 7;
					} catch (Exception e) {
						// Sleep clears the interrupt flag when it throws, so it is set again here
						// to end the while loop.
						Thread.currentThread().interrupt();
					}
					// Called from the flash thread, so postInvalidate is used instead of
					// invalidate.
					postInvalidate();
				}

			}
		};

		setBackgroundColor(context.getResources().getColor(
				R.color.title_bg_color));
		paintProgress = new Paint();
		paintProgress.setColor(0xffd91318);
		paintFlash = new Paint();
		paintFlash.setColor(0xffebea1b);
		whiteSeparater = new Paint();
		whiteSeparater.setColor(0xffffffff);
		paintBreakPoint = new Paint();
		paintBreakPoint.setColor(0xff272727);
		paintRollBacking = new Paint();
		paintRollBacking.setColor(0xff777777);
		breakPointMap = new HashMap();
		//启开线程进度条开始闪烁
		flashThread = new Thread(runnable);
		flashThread.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only restarts after a detach has cleared the field, so the thread started in init is not
		// duplicated on the first attach.
		if (flashThread == null) {
			flashThread = new Thread(runnable);
			flashThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (flashThread != null) {
			flashThread.interrupt();
			flashThread = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 加断点
	 */
	public void addBreakPoint() {
		if (getPercentProgress(progress) > 9000)
			return;
		if (breakPointMap != null) {
			// Using the current size as the key gives the new breakpoint the next index.
			breakPointMap.put(breakPointMap.size(), progress);
			invalidateWithChange(true);
		}
	}

	/**
	 * 进度值换算为屏幕宽度
	 */
	private float scalePercent(float x) {
		// For example, with SCREEN_WIDTH 1080, 3000 units maps to 3000 × 1080 / 9000 = 360 px.
		return x * MainConstants.SCREEN_WIDTH / PROGRESS_MAX;
	}

	/**
	 * 屏幕宽度换算为进度值
	 */
	private float getPercentProgress(float x) {
		// Inverse of scalePercent: 360 px on a 1080-wide screen gives 3000 units.
		return 9000 * x / MainConstants.SCREEN_WIDTH;
	}

	/**
	 * 返回进度并换算为进度值
	 */
	public float getProgress() {
		return getPercentProgress(progress);
	}

	/**
	 * 转换进度
	 *
	 * @param processNew 进度值
	 */
	public synchronized void setProgress(float processNew) {
		if (processNew < 0)
			progress = 0;
		if (processNew > 9000.0f)
			progress = 9000.0f;
		progress = scalePercent(processNew);
		invalidateWithChange(true);
	}

	private void invalidateWithChange(boolean progressChanging1) {
		progressChanging = progressChanging1;
		invalidate();
	}

	public boolean isRollBacking() {
		return rollBacking;
	}

	/**
	 * 取消回退
	 */
	public void cancelRollBack() {
		rollBacking = false;
	}

	/**
	 * 回退段
	 */
	public float rollBack() {
		if (getPercentProgress(progress) > 9000)
			return getPercentProgress(progress);
		LogUtil.e("recorder", "rollBack rollBacking=" + rollBacking);
		// With no breakpoints it only sets the flag. Otherwise the first call marks the last
		// segment, and a second call while the flag is set drops the last breakpoint and moves
		// progress back to the one before it, or to 0.
		if (breakPointMap.size() > 0) {
			if (rollBacking) {
				breakPointMap.remove(breakPointMap.size() - 1);
				if (breakPointMap.size() > 0)
					progress = (Float) breakPointMap.get(breakPointMap.size() - 1);
				else
					progress = 0;
				rollBacking = false;
				LogUtil.e("recorder", "rollBack rollBacking2=" + rollBacking);
			} else {
				rollBacking = true;
				LogUtil.e("recorder", "rollBack rollBacking3=" + rollBacking);
			}
			invalidateWithChange(true);
		} else {
			rollBacking = true;
			LogUtil.e("recorder", "rollBack rollBacking4=" + rollBacking);
		}
		return getPercentProgress(progress);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int viewHeight = getMeasuredHeight();
		int viewWidth = getMeasuredWidth();
		canvas.drawRect(0, 0, progress, viewHeight, paintProgress);
		// Draws the marker at 0 when empty, flush with the fill edge right after a change, and
		// otherwise shifted past a breakpoint bar's width, while it still fits in the view.
		if (progress == 0)
			canvas.drawRect(0, 0, progressFlash, viewHeight, paintFlash);
		else if (progressChanging && progress + progressFlash <= viewWidth)
			canvas.drawRect(progress, 0, progress + progressFlash, viewHeight,
					paintFlash);
		else if (progress + progressBreakPoint + progressFlash <= viewWidth)
			canvas.drawRect(progress + progressBreakPoint, 0, progress
							+ progressBreakPoint + progressFlash, viewHeight, paintFlash);
		for (int i = 0; i < breakPointMap.size(); i++) {
			canvas.drawRect((Float) breakPointMap.get(i), 0, (Float) breakPointMap
					.get(i) + progressBreakPoint, viewHeight, paintBreakPoint);
		}
		//绘制回删段
		if (rollBacking && breakPointMap.size() > 0) {
			// Spans from just after the second-to-last breakpoint bar, or from 0, to the end of
			// the last breakpoint bar.
			canvas.drawRect(
					breakPointMap.size() > 1 ? (Float) breakPointMap
							.get(breakPointMap.size() - 2)
							+ progressBreakPoint : 0, 0,
					(Float) breakPointMap.get(breakPointMap.size() - 1)
							+ progressBreakPoint, viewHeight, paintRollBacking);
		}
		//画白色分隔符
		float left = scalePercent(3000);
		canvas.drawRect(left, 0, left + 20, viewHeight, whiteSeparater);
		// Later redraws from the flash thread see false, so the marker moves off the edge.
		progressChanging = false;
		super.onDraw(canvas);
	}

}
