/*
 * Splits the flat emotion list into pager pages of 21 cells and builds a GridView for each page
 * when the pager asks for it. Each page's cell list goes both to FaceAdapter for drawing and to
 * FaceItemClickListener, so a clicked position maps to the same Emotion that was drawn.
 */
package com.calnoto.weibo.emotion;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calnoto.weibo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FaceItemClickListener;

/**
 * 表情分页：每页3行7列，前20格为表情(不足时留空)，最后一格为删除键
 */
public class ViewFlowAdapter extends PagerAdapter {

	/** 表情被点击(含空格和删除键) */
	public interface OnEmotionSelectListener {
		void onFaceSelect(Emotion face);
	}

	public static final int COLUMNS = 7;
	/**
	 * That gives 20 emotions per page; the 21st cell is the delete key.
	 */
	public static final int FACES_PER_PAGE = COLUMNS * 3 - 1;

	private Context context;
	private List emotions;
	private OnEmotionSelectListener selectListener;

	public ViewFlowAdapter(Context context, List emotions, OnEmotionSelectListener listener) {
		this.context = context;
		this.emotions = emotions;
		this.selectListener = listener;
	}

	public static OnEmotionSelectListener getSelectListener(ViewFlowAdapter adapter) {
		return adapter.selectListener;
	}

	@Override
	public int getCount() {
		// The page count rounds up: 45 emotions give (45 + 19) / 20 = 3 pages, and an empty list
		// gives 0.
		return (emotions.size() + FACES_PER_PAGE - 1) / FACES_PER_PAGE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * The page's cells, blanks (resource id 0) and the delete key included.
	 */
	private List pageEmotions(int page) {
		List list = new ArrayList();
		int start = page * FACES_PER_PAGE;
		// With 45 emotions, page 2 covers indices 40 to 59: 40..44 are real, 45..59 become blanks,
		// and the delete key then makes 21 cells.
		for (int i = start; i < start + FACES_PER_PAGE; i++) {
			list.add(i < emotions.size() ? emotions.get(i) : new Emotion("", 0));
		}
		list.add(new Emotion(Emotion.DELETE, R.drawable.bg_emotion_delete));
		return list;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		List list = pageEmotions(position);
		GridView grid = new GridView(context);
		grid.setNumColumns(COLUMNS);
		// This hides the pressed highlight on cells.
		grid.setSelector(android.R.color.transparent);
		grid.setAdapter(new FaceAdapter(context, list));
		grid.setOnItemClickListener(new FaceItemClickListener(this, list));
		container.addView(grid);
		// The grid itself is the page key, which is why isViewFromObject compares by identity and
		// destroyItem removes the object directly.
		return grid;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
