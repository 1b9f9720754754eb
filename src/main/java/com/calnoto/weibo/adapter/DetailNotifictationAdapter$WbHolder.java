/*
 * Holds the name, time, text, avatar and badge views of one message row, so recycled rows can
 * reuse them through the view's tag.
 */
package com.calnoto.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.myview.BlogTextView;

public class DetailNotifictationAdapter$WbHolder {
		public TextView wbuser;
		public TextView wbtime;
		public BlogTextView wbtext;
		public ImageView comment_c;
		public ImageView imgU;
		final DetailNotifictationAdapter adapter;
public DetailNotifictationAdapter$WbHolder(DetailNotifictationAdapter adapter) {
    super();
    this.adapter = adapter;
}
}
