/*
 * An EditText that, on paste, turns [name] tags in the clipboard text into inline emotion images,
 * and also offers helpers that mark emotions already present in a TextView. Paste goes through
 * strToImage, which finds each bracketed tag with emotionTagPattern and hands its position to
 * replaceImage, which attaches an ImageSpan from EmotionManager's lookup. textHighlightFace runs a
 * sliding two-character scan and then a start/end marker scan over a TextView's current text, and
 * each scan writes its spans back with setText.
 */
package com.calnoto.weibo.emotion;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义EditText类，粘贴时将表情文字转换成表情图片
 * 
 * 动态表情显示
 */
public class AutoSpanEditText extends EditText {

	/**
	 * Matches a '[' followed by one or more characters other than ']' and then ']', e.g. "[smile]"
	 * inside "hi[smile]".
	 */
	private static final Pattern emotionTagPattern = Pattern
			.compile("\\[[^\\]]+\\]");

	/**
	 * Fetched from the Context in every constructor, because the paste handler reads the primary
	 * clip from it.
	 */
	private ClipboardManager clipboardManager;

	/**
	 * Kept for the EmotionManager.getInstance calls and for strToImage.
	 */
	private Context context;

	public AutoSpanEditText(Context context) {
		super(context);
		this.context = context;
		clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public AutoSpanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public AutoSpanEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
	}
	
	@SuppressLint("NewApi") 
	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean consumed = false;

		switch (id) {
		case android.R.id.paste:
			try {
				// Only the clip's first item is used; an empty clip, null item text, or a tag with
				// no drawable makes this throw, and the catch below then lets the default paste
				// run instead.
				SpannableString textSp = strToImage(clipboardManager
						.getPrimaryClip().getItemAt(0).getText().toString(),
						context);
				// Replaces the selection whichever way it was dragged; with no selection, start
				// equals end and the text is inserted at the cursor.
				int curPos = Math.min(this.getSelectionStart(), this.getSelectionEnd());
				this.getText().replace(curPos, Math.max(this.getSelectionStart(), this.getSelectionEnd()), textSp);
				return consumed;
			} catch (Exception e) {
				// 转换失败时使用系统默认的粘贴
			}
			break;
		}
		if (!consumed) {
			consumed = super.onTextContextMenuItem(id);
		}
		return consumed;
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

		// Each pass jumps from one marker pair to the next; when no further start marker or
		// closing marker is found, end becomes the text length and the loop stops.
		while (start < sNew.length()) {

			start = sNew.indexOf(txt, start);
			if (start != -1) {

				// The end marker is searched only after the whole start marker, so with "[" and
				// "]" the text "a[ok]" gives start 1 and end 4+1=5, the substring "[ok]".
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
							// Bounds scale with the text size: 20 px text gives left 0, top 5,
							// right and bottom 30.
							db.setBounds(0, 5, textHeight * 3 / 2, textHeight * 3 / 2);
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
	 * 将内容中由两个字符组成的表情（如emoji）替换成表情图片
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
		SpannableStringBuilder change = new SpannableStringBuilder(oldcharsequence);

		String sNew = (String) tv.getText().toString();
		final int textHeight = (int) tv.getTextSize();

		try {

			// A two-character window slides one character at a time; at the last character
			// substring runs past the end and throws, and the outer catch ends the loop.
			while (start < sNew.length()) {
				String getThetext = sNew.substring(start, start + 2);
				// 通过文本内容获取表情图片
				Drawable db = EmotionManager.getInstance(context)
						.getDrawableEmotionByName(getThetext);

				if (db != null) {
					db.setBounds(0, 5, textHeight * 3 / 2, textHeight * 3 / 2);
					ImageSpan imageSpan = new ImageSpan(db, ImageSpan.ALIGN_BASELINE);
					change.setSpan(imageSpan, start, start + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					// The view is updated after every hit, with the same builder holding all spans
					// found so far.
					tv.setText(change);

				}

				start = start + 1;
			}

		} catch (Exception e) {

		}

	}

	/**
	 * The marker arguments reach only textHighlightFaceOld, which runs second and rebuilds from
	 * the text the two-character pass just set on tv.
	 */
	public void textHighlightFace(TextView tv, String start, String end) {
		textHighlightFaceNew(tv, start, end);
		textHighlightFaceOld(tv, start, end);
	}

	/**
	 * 将字符串中[name]格式的表情文字转换成表情图片.
	 * 
	 * @param matchStr
	 * @param context
	 * @return
	 */
	public SpannableString strToImage(String matchStr, Context context) {
		int strIndex = 0;
		String subStampStr = "";
		String matchStr2 = matchStr;
		SpannableString ss = new SpannableString(matchStr);

		Matcher m = emotionTagPattern.matcher(matchStr2); // 设置要匹配的字符

		// strIndex tracks where the current tag sits in the original string: for "a[x]b[yy]" the
		// first tag gives 0+0+1=1 and end 3, then matchStr2 becomes "b[yy]", so the second gives
		// 3+1+1=5 and end 8, the '[' at index 5 of the original.
		while (m.find()) {
			strIndex = subStampStr.length() + strIndex
					+ matchStr2.indexOf("[");
			int end = strIndex + m.group().length() - 1;
			subStampStr = m.group();
			replaceImage(context, matchStr2, m.group(), ss, strIndex, end);
			// Cutting off everything up to and including the matched tag and rematching keeps
			// indexOf from finding an earlier copy of the same tag.
			matchStr2 = matchStr2.substring(
					matchStr2.indexOf(m.group()) + m.group().length(),
					matchStr2.length());
			// 设置要匹配的字符
			m = emotionTagPattern.matcher(matchStr2);
		}

		return ss;
	}

	public void replaceImage(Context context, String str, String replace,
			SpannableString ss, int star, int end) {
		Drawable db = EmotionManager.getInstance(context)
				.getDrawableEmotionByName(replace);
		// Pasted images keep the drawable's intrinsic size, unlike the highlight helpers; end is
		// inclusive here, hence end + 1 in the span.
		db.setBounds(0, 0, db.getIntrinsicWidth(), db.getIntrinsicHeight());
		ImageSpan is = new ImageSpan(db, ImageSpan.ALIGN_BASELINE);
		ss.setSpan(is, star, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
