/*
 * TextView that turns its current text into highlighted spans through TextHighlight. The passes
 * run in this order over the same view: faces, @users, #topics#, web addresses, and 【...】 live
 * text when a live code was set.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calnoto.weibo.utils.TextHighlight;

/**
 * 微博正文：高亮表情、@用户、#话题#、网址和【直播】
 */
public class BlogTextView extends TextView {

	/** 直播链接码，textHighLight时使用 */
	private String nlidCode;

	public BlogTextView(Context context) {
		super(context);
	}

	public BlogTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNid_code(String nlidCode) {
		this.nlidCode = nlidCode;
	}

	/**
	 * Spans are built over the current text, so call this after setText. showHighIcon false draws
	 * an icon in place of each web address. The live code applies to this text only.
	 */
	public void textHighLight(boolean showHighIcon) {
		TextHighlight highlight = new TextHighlight(getContext());
		highlight.textHighlightFace(this, "[", "]");
		highlight.textHighlightAt(this);
		highlight.textHighlightMicroBlog(this, "#", "#");
		highlight.textHighlightUrl(this, null, null, showHighIcon);
		if (nlidCode != null) {
			highlight.textHighlightLive(this, "【", "】", nlidCode);
			nlidCode = null;
		}
		// LinkMovementMethod is what makes clickable spans respond to taps; without it the
		// highlights would only be coloured.
		setMovementMethod(LinkMovementMethod.getInstance());
	}
}
