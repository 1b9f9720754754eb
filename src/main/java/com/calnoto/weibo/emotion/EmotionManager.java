/*
 * Loads the classic and small U emotion tables from EmotionResource into one lazily created shared
 * instance and resolves emotion names to drawables. The lists are stored in a SparseArray under
 * keys 0 and 1, and getDrawableEmotionByName searches them in key order. The textHighlightFace
 * helpers use that lookup to put ImageSpans over emotion text in a TextView, first with one- and
 * two-character matches, then with start/end marker pairs.
 */
package com.calnoto.weibo.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 表情管理器
 */
public class EmotionManager {
	/** array中存放ArrayList<Emotion> */
	private SparseArray emotionMap;

	/**
	 * Created on the first getInstance call, keeping that call's Context for every later drawable
	 * lookup.
	 */
	private static EmotionManager instance;

	private Context context;

	public static EmotionManager getInstance(Context context) {
		if (instance == null) {
			instance = new EmotionManager(context);
		}
		return instance;
	}

	/**
	 * Each EmotionResource row is read as a String name at index 0 and an Integer resource id at
	 * index 1; either cast throws if a row holds other types.
	 */
	private EmotionManager(Context context) {
		this.context = context;
		emotionMap = new SparseArray();
		ArrayList ClassicList = new ArrayList();
		for (int i = 0; i < EmotionResource.CLASSIC_EMOTION_NEW.length; i++) {
			ClassicList
					.add(new Emotion(
							(String) EmotionResource.CLASSIC_EMOTION_NEW[i][0],
							(Integer) EmotionResource.CLASSIC_EMOTION_NEW[i][1]));
		}
		emotionMap.put(0, ClassicList);
		ArrayList UList = new ArrayList();
		for (int i = 0; i < EmotionResource.SMALL_U_EMOTION_NEW.length; i++) {
			UList.add(new Emotion(
					(String) EmotionResource.SMALL_U_EMOTION_NEW[i][0],
					(Integer) EmotionResource.SMALL_U_EMOTION_NEW[i][1]));
		}
		emotionMap.put(1, UList);

	}

	public SparseArray getEmotionMap() {
		return emotionMap;
	}

	public Drawable getDrawableEmotionByName(String emotionName) {
		if (emotionName == null) {
			return null;
		} else {
			// The loop index is used as the SparseArray key, which lines up with the keys 0 and 1
			// set in the constructor; the classic list is searched first and the first equal name
			// wins, so a name present in both lists resolves to the classic image.
			for (int i = 0; i < emotionMap.size(); i++) {
				ArrayList emotionsList = (ArrayList) emotionMap.get(i);
				if (emotionsList != null) {
					for (int j = 0; j < emotionsList.size(); j++) {
						if (((Emotion) emotionsList.get(j)).getName().equals(
								emotionName)) {
							return context
									.getResources()
									.getDrawable(
											(Integer) ((Emotion) emotionsList
													.get(j)).getResId());
						}
					}
				}
			}
			// No match in either list yields null, as does a null name, and the highlight helpers
			// then leave that text unchanged.
			return null;
		}
	}

	/**
	 * 将内容中的[emotion_name]格式的字符串替换成表情图片
	 * 
	 * @param tv
	 * @param txt 表情开始标记
	 * @param endtext 表情结束标记
	 */
	public void textHighlightFaceOld(TextView tv, String txt, String endtext) {
		int start = 0;
		int end;

		// 利用SpannableString，Spannable，SpannableStringBuilder三种子对象...
		// 是对原有的文本进行一次加工和渲染，它们本质上不是原有的字符串，而是对字符串的一种加工处理方式。
		CharSequence oldcharsequence = tv.getText();
		SpannableStringBuilder change = new SpannableStringBuilder(
				oldcharsequence);

		String sNew = (String) tv.getText().toString();
		final int textHeight = (int) tv.getTextSize();

		// Each pass jumps from one marker pair to the next; a missing start or end marker sets end
		// to the text length, which ends the loop.
		while (start < sNew.length()) {

			start = sNew.indexOf(txt, start);
			if (start != -1) {

				end = sNew.indexOf(endtext, start + txt.length());

				if (end != -1) {

					// 获取emotion_name之间的内容
					end = end + endtext.length();
					try {
						String getThetext = sNew.substring(start, end);
						// 通过文本内容获取表情图片（emotion_name格式为[name]）
						Drawable db = EmotionManager.getInstance(context)
								.getDrawableEmotionByName(getThetext);

						if (db != null) {
							// The image is a square the size of the text, e.g. 20 px text gives a
							// 20 by 20 image.
							db.setBounds(0, 0, textHeight, textHeight);
							ImageSpan imageSpan = new ImageSpan(db,
									ImageSpan.ALIGN_BASELINE);
							// 使用SpannableStringBuilder替换指定位置的文本为表情图片
							change.setSpan(imageSpan, start, end,
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

						}
					} catch (Exception e) {

					}

				} else {
					end = sNew.length();
				}

			} else {
				end = sNew.length();
			}
			start = end;

		}

		tv.setText(change);

	}

	/**
	 * 将内容中由一个或两个字符组成的表情（如emoji）替换成表情图片
	 * 
	 * @param tv
	 * @param txt 表情开始标记
	 * @param endtext 表情结束标记
	 */
	public void textHighlightFaceNew(TextView tv, String txt, String endtext) {
		int start = 0;

		// 利用SpannableString，Spannable，SpannableStringBuilder三种子对象...
		// 是对原有的文本进行一次加工和渲染，它们本质上不是原有的字符串，而是对字符串的一种加工处理方式。
		CharSequence oldcharsequence = tv.getText();
		SpannableStringBuilder change = new SpannableStringBuilder(
				oldcharsequence);

		String sNew = (String) tv.getText().toString();
		final float textHeight = tv.getTextSize();

		try {

			while (start < sNew.length()) {
				// 是否匹配到单个字符的表情
				boolean flag = false;
				String getThetext = null;
				Drawable db = null;
				try {
					// The two-character form is tried first; at the last position substring throws
					// and db is reset, so the single-character lookup still runs.
					getThetext = sNew.substring(start, start + 2);
					// 通过文本内容获取表情图片
					db = EmotionManager.getInstance(context)
							.getDrawableEmotionByName(getThetext);
				} catch (Exception e) {
					db = null;
				}

				if (db == null) {
					flag = true;
					try {
						getThetext = sNew.substring(start, start + 1);
						db = EmotionManager.getInstance(context)
								.getDrawableEmotionByName(getThetext);
					} catch (Exception e) {
					}
				}

				if (db != null) {

					db.setBounds(0, 0, (int) textHeight, (int) textHeight);
					// flag marks a single-character match and decides whether the span covers one
					// or two characters.
					if (flag) {
						ImageSpan imageSpan = new ImageSpan(db,
								ImageSpan.ALIGN_BASELINE);
						change.setSpan(imageSpan, start, start + 1,
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					} else {
						ImageSpan imageSpan = new ImageSpan(db,
								ImageSpan.ALIGN_BASELINE);
						change.setSpan(imageSpan, start, start + 2,
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					tv.setText(change);
				}

				// start moves one place even after a two-character match, so the pair's second
				// character is looked up again on the next pass.
				start = start + 1;
			}

		} catch (Exception e) {
		}

	}

	/**
	 * The marker arguments are used only by textHighlightFaceOld, which runs second over the text
	 * the character scan left in tv.
	 */
	public void textHighlightFace(TextView tv, String start, String end) {
		textHighlightFaceNew(tv, start, end);
		textHighlightFaceOld(tv, start, end);
	}

}
