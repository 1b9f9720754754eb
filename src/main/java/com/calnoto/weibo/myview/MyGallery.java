/*
 * Shows adverts as a ring of three pages, previous, current and next, built from the adapter at
 * indexes taken modulo its count around a moving position. Dragging, the snap after release and
 * the auto-scroll timer all move one shared offset. setOffset turns a full page of offset into a
 * position step, rebinds the three pages and reports the new position. Touch is claimed once a
 * move goes past the touch slop and is mostly horizontal, and the outer ListView is told not to
 * intercept it. startTimer begins paging every four seconds, and each finished gesture restarts
 * that delay.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;

import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.utils.GlideUtils;

import java.util.List;

/**
 * 循环滚动的广告图：左右拖动翻页，定时自动翻到下一张。
 * 位置不断增长，使用者按广告数取余得到条目。
 */
public class MyGallery extends ViewGroup {

	/** 点击回调，参数为当前位置 */
	public interface OnItemClick {
		void click(int position);
	}

	/** 翻页回调，参数为新位置 */
	public interface ItemChange {
		void change(int position);
	}

	/** 自动翻页间隔(毫秒) */
	private static final long AUTO_SCROLL_DELAY = 4000;

	/** 正在横向拖动，外层列表松手时据此让广告图完成滚动 */
	public boolean isDragging = false;

	private BaseAdapter adapter;
	/**
	 * Wraps only when it drops below zero, so it keeps growing as the pages move forward, and
	 * index lookups take it modulo the count.
	 */
	private int position = 0;
	/** 当前页的横向偏移，正值表示向右拖 */
	private int offset = 0;
	private float downX, downY, lastX;
	private boolean moved = false;
	private boolean timerRunning = false;
	private final int touchSlop;
	private final Scroller scroller;
	/**
	 * Created on the constructing thread's looper, so autoScroll runs on that thread.
	 */
	private final Handler handler = new Handler();
	/** 前一页、当前页、后一页 */
	private final View[] pages = new View[3];
	private OnItemClick onItemClick;
	private ItemChange onItemChanged;
	private ListView listView;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebind();
		}
	};

	private final Runnable autoScroll = new Runnable() {
		public void run() {
			// Skips the animation while a drag is in progress or when there is only one advert,
			// but always reschedules itself, so the timer runs until stopTimer is called.
			if (!isDragging && getCount() > 1) {
				// 向左滑出当前页
				scroller.startScroll(offset, 0, -getWidth() - offset, 0, 600);
				// The scroll runs from the current offset to minus one page width over 600 ms;
				// setOffset steps to the next page once a full width is reached.
				invalidate();
			}
			handler.postDelayed(this, AUTO_SCROLL_DELAY);
		}
	};

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
	}

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	public void setOnItemChanged(ItemChange onItemChanged) {
		this.onItemChanged = onItemChanged;
	}

	/**
	 * The list that holds this gallery; it is kept from stealing a horizontal drag.
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// Requires a non-null adapter; getCount allows null, but this line does not.
		adapter.registerDataSetObserver(observer);
		rebind();
	}

	public void startTimer() {
		// The guard keeps repeated calls from queuing the runnable twice.
		if (!timerRunning) {
			timerRunning = true;
			handler.postDelayed(autoScroll, AUTO_SCROLL_DELAY);
		}
	}

	public void stopTimer() {
		timerRunning = false;
		handler.removeCallbacks(autoScroll);
	}

	/**
	 * 重置到指定位置(刷新数据后使用)
	 */
	public void resetRreshPosistion(int position) {
		// Stops any running scroll so it cannot keep moving the offset away from the new position.
		scroller.forceFinished(true);
		this.position = position;
		offset = 0;
		rebind();
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	private void rebind() {
		removeAllViewsInLayout();
		int count = getCount();
		for (int i = 0; i < 3; i++) {
			if (count == 0) {
				pages[i] = null;
				continue;
			}
			// Slot i shows index position+i-1 wrapped into 0..count-1, and adding count wraps a
			// negative remainder; for example, position 0 with 3 adverts gives 2, 0, 1.
			int index = ((position + i - 1) % count + count) % count;
			pages[i] = adapter.getView(index, pages[i], this);
			addViewInLayout(pages[i], -1, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every page is forced to exactly the gallery's size.
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < 3; i++) {
			if (pages[i] != null) {
				// Slots sit one width apart and shift together by offset; with width 400 and
				// offset -100 they start at -500, -100 and 300.
				int left = (i - 1) * width + offset;
				pages[i].layout(left, 0, left + width, b - t);
			}
		}
	}

	private void setOffset(int offset) {
		this.offset = offset;
		int width = getWidth();
		// 滑过一整页即换页
		if (width > 0 && Math.abs(offset) >= width && getCount() > 0) {
			// A negative offset means the content moved left, so the next page takes the centre.
			// Example: width 400 and offset -410 step the position forward and leave an offset of
			// -10.
			int step = offset < 0 ? 1 : -1;
			position += step;
			if (position < 0) {
				position += getCount();
			}
			this.offset = offset + step * width;
			// A running scroll was heading for this page change, so it is ended here and the new
			// page is centred.
			if (!scroller.isFinished()) {
				scroller.forceFinished(true);
				this.offset = 0;
			}
			rebind();
			if (onItemChanged != null) {
				onItemChanged.change(position);
			}
		} else {
			// Below a full page only the layout changes; onLayout shifts the slots by the new
			// offset.
			requestLayout();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame sets the offset to the scroller's current value, which may cross a page
			// boundary and rebind the pages.
			setOffset(scroller.getCurrX());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			moved = false;
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Intercepts only after the finger passes the touch slop and moves more across than
			// down, so taps and vertical scrolls still reach the children and the list.
			if (Math.abs(ev.getX() - downX) > touchSlop
					&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				startDrag();
				return true;
			}
			break;
		}
		return false;
	}

	private void startDrag() {
		moved = true;
		isDragging = true;
		if (listView != null) {
			// Stops the outer list from taking over the horizontal drag.
			listView.requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			moved = false;
			scroller.forceFinished(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// Here any horizontal move past the slop starts a drag, without the
			// horizontal-over-vertical test that onInterceptTouchEvent applies.
			if (!moved && Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag();
			}
			if (moved) {
				// Adds the change since the previous event rather than since the down, so the
				// offset stays right after setOffset rebases it on a page step.
				setOffset(offset + (int) (ev.getX() - lastX));
			}
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
			// A release without a drag counts as a tap on the current position.
			if (!moved && onItemClick != null && getCount() > 0) {
				onItemClick.click(position);
			}
			processScrollSnap();
			processGesture();
			return true;
		case MotionEvent.ACTION_CANCEL:
			processScrollSnap();
			processGesture();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 松手后滚到最近的一页：拖过三分之一页宽即翻页
	 */
	public void processScrollSnap() {
		int width = getWidth();
		int target = 0;
		// Example: width 300 gives a threshold of 100. An offset of -120 snaps to -300, which
		// setOffset turns into the next page, while an offset of 80 snaps back to 0.
		if (offset < -width / 3) {
			target = -width;
		} else if (offset > width / 3) {
			target = width;
		}
		scroller.startScroll(offset, 0, target - offset, 0, 300);
		invalidate();
	}

	/**
	 * 结束本次拖动，重新计时自动翻页
	 */
	public void processGesture() {
		isDragging = false;
		moved = false;
		if (timerRunning) {
			handler.removeCallbacks(autoScroll);
			handler.postDelayed(autoScroll, AUTO_SCROLL_DELAY);
		}
	}

	/**
	 * 画出count个指示点，current处用currentRes，其余用normalRes；每个点边长size，间距为半个点
	 */
	public static Bitmap drawPoint(int count, int current, Context context,
			int normalRes, int currentRes, int size) {
		int gap = size / 2;
		// Example: count 3 and size 20 give a gap of 10 and a width of 80; with count 0 the bitmap
		// is still at least 1 pixel.
		int width = Math.max(1, count * size + Math.max(0, count - 1) * gap);
		Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, size), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable normal = context.getResources().getDrawable(normalRes);
		Drawable selected = context.getResources().getDrawable(currentRes);
		for (int i = 0; i < count; i++) {
			// A current index outside 0..count-1 leaves every point drawn as normal.
			Drawable d = i == current ? selected : normal;
			int left = i * (size + gap);
			d.setBounds(left, 0, left + size, size);
			d.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * 广告图适配器：每条广告一张铺满的图片
	 */
	public static class RecommentAdapter extends BaseAdapter {
		private List adverts;
		private MyGallery gallery;

		public RecommentAdapter(List adverts, MyGallery gallery) {
			this.adverts = adverts;
			this.gallery = gallery;
		}

		public int getCount() {
			return adverts == null ? 0 : adverts.size();
		}

		public Object getItem(int position) {
			return adverts.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
					: new ImageView(gallery.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each list element is cast to HotRecommendAdvertBean, so the list must hold only that
			// type.
			GlideUtils.displayImage(((HotRecommendAdvertBean) adverts.get(position)).getImgurl(),
					imageView);
			return imageView;
		}
	}
}
