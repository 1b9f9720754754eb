/*
 * Holds the text view and the right and bottom divider images of one topic cell, found once per
 * inflated row and reused when it is recycled.
 */
package com.calnoto.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ExploreTopicAdapter$HotTopicHolder {
	public TextView text;
	public ImageView lineRight;
	public ImageView lineBottom;
	final ExploreTopicAdapter adapter;

	public ExploreTopicAdapter$HotTopicHolder(ExploreTopicAdapter adapter) {
		this.adapter = adapter;
	}
}
