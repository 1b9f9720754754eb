/*
 * Caches the avatar, badge, text, time and sender views of one private-message row for reuse
 * through the row's tag.
 */
package com.calnoto.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PriMsgAdapter$WeiBoHolder {
	public ImageView wbicon;
	public ImageView imgU;
	public TextView wbtext;
	public TextView wbtime;
	public TextView wbuser;
	final PriMsgAdapter adapter;

	public PriMsgAdapter$WeiBoHolder(PriMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
