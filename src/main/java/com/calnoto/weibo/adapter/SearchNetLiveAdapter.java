/*
 * Overrides only the row view of NewFoundNetLiveAdapter, using its inherited context, inflater and
 * netLives; displayFlag is passed up and not read here.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.utils.GlideUtils;

import java.util.List;

import unnamed.NetLiveClickListener;

/**
 * 搜索结果中的直播，以网格显示：封面和标题，点击进入直播详情
 */
public class SearchNetLiveAdapter extends NewFoundNetLiveAdapter {

	public SearchNetLiveAdapter(Context context, List netLives, int displayFlag) {
		super(context, netLives, displayFlag);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is cached, so both child views are looked up on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_netlive_item, null);
		}
		NewFoundNetLive live = (NewFoundNetLive) netLives.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.net_live_iv);
		TextView title = (TextView) convertView.findViewById(R.id.net_live_title);
		GlideUtils.displayImage(context, live.getImgurl(), cover);
		title.setText(live.getTitle());
		// A new NetLiveClickListener carrying this row's live item is attached on each bind.
		convertView.setOnClickListener(new NetLiveClickListener(this, live));
		return convertView;
	}
}
