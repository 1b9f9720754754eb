/*
 * Builds the emotion panel as a vertical stack: a ViewPager whose pages come from ViewFlowAdapter
 * over every emotion in EmotionManager, then a row of page dots that showPage keeps in step with
 * the pager. The adapter gets an EmotionSelectListener built around this view. The listener stored
 * by setOnEmotionSelected is read back through the static getEmotionSelectedListener.
 */
package com.calnoto.weibo.emotion;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnoto.weibo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmotionSelectListener;

/**
 * 表情面板：可左右翻页的表情网格，下方为页码圆点
 */
public class EmotionView extends LinearLayout {

	/** 选中表情(或删除键)的回调 */
	public interface OnEmotionSelectedListener {
		void onEmotionSelected(Emotion emotion);
	}

	private OnEmotionSelectedListener emotionSelectedListener;
	private LinearLayout indicator;

	public EmotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 经典表情在前，小u表情在后
		List emotions = new ArrayList();
		EmotionManager manager = EmotionManager.getInstance(context);
		// The lists are appended in valueAt index order, so the pager sees one flat list and pages
		// run straight across group boundaries.
		for (int i = 0; i < manager.getEmotionMap().size(); i++) {
			emotions.addAll((List) manager.getEmotionMap().valueAt(i));
		}
		ViewPager pager = new ViewPager(context);
		ViewFlowAdapter adapter = new ViewFlowAdapter(context, emotions, new EmotionSelectListener(this));
		pager.setAdapter(adapter);
		// The cell side is 40dp in pixels, the same value FaceAdapter uses, so three rows of cells
		// fill the pager exactly; at density 2 the cell is 80px, the pager 240px and each dot's
		// padding 10px.
		int cell = (int) (40 * getResources().getDisplayMetrics().density);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, cell * 3));

		indicator = new LinearLayout(context);
		indicator.setGravity(Gravity.CENTER);
		// There is one dot per page, counted once here; the dot row does not follow any later
		// change in the adapter's count.
		for (int i = 0; i < adapter.getCount(); i++) {
			ImageView dot = new ImageView(context);
			dot.setPadding(cell / 8, cell / 8, cell / 8, cell / 8);
			indicator.addView(dot);
		}
		addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The dots start with no image, so page 0 is marked before the first swipe.
		showPage(0);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
	}

	/**
	 * Only the dot at page is switched on; a page outside 0..count-1 leaves every dot off.
	 */
	private void showPage(int page) {
		for (int i = 0; i < indicator.getChildCount(); i++) {
			((ImageView) indicator.getChildAt(i)).setImageResource(
					i == page ? R.drawable.img_face_on : R.drawable.img_face_off);
		}
	}

	public void setOnEmotionSelected(OnEmotionSelectedListener listener) {
		this.emotionSelectedListener = listener;
	}

	public static OnEmotionSelectedListener getEmotionSelectedListener(EmotionView view) {
		return view.emotionSelectedListener;
	}
}
