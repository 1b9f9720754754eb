/*
 * Shows a list of share platforms, each row a small title plus an icon drawable taken from the
 * bean's resource id. Rows use the holder pattern: a ShareViewHolder is filled once per inflated
 * view and kept in its tag for reuse.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.SharePlatformBean;

import java.util.ArrayList;

import unnamed.ShareViewHolder;

public class ShareAdapter extends BaseAdapter {
	private ArrayList shares;
	private Context context;

	public ShareAdapter(Context context, ArrayList shares) {
		this.context = context;
		this.shares = shares;
	}

	@Override
	public int getCount() {
		return shares.size();
	}

	@Override
	public Object getItem(int position) {
		return shares.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the bean's hashCode as the row id, so two beans with equal hashes get the same id.
		return ((SharePlatformBean)shares.get(position)).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareViewHolder holder = null;
		// Text size and icon visibility are set only when a row is first inflated; recycled rows
		// keep them from that setup.
		if (convertView == null) {
			holder = new ShareViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.share_listview_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.listview_item_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.listview_item_select_icon);
			holder.titleText.setTextSize(12F);
			holder.icon.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder) convertView.getTag();
		}
		SharePlatformBean bean = (SharePlatformBean) shares.get(position);
		holder.titleText.setText(bean.getShareName());
		// getRes must be a valid drawable resource id, or the resource lookup throws.
		holder.icon.setImageDrawable(context.getResources().getDrawable(bean.getRes()));
		return convertView;
	}

}
