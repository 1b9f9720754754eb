/*
 * Holds one inflated video row's image and text views, so a recycled row can fetch them from its
 * tag instead of looking each one up again.
 */
package com.calnoto.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BigpicVideoAdapter$VideoHolder {
		public ImageView imgUserPic, imgU;
		public ImageView shootIView, shareIView, commIView, deleteIView,
				video_img;
		public TextView videoShootText, video_longtime, user_name, video_title,
				video_play_count, video_comment_count, create_time;
		final BigpicVideoAdapter adapter;
public BigpicVideoAdapter$VideoHolder(BigpicVideoAdapter adapter) {
    super();
    this.adapter = adapter;
}
}
