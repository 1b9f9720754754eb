/*
 * Binds a list of AppBean entries to rows of the app_item layout, one row per app showing its
 * icon, name, info line and size. getView inflates a row only when the list offers no recycled
 * view. It caches the four child views in an AppHolder tag so later binds skip findViewById. Every
 * bind then overwrites all four fields, so no value from a recycled row survives.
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
import com.calnoto.weibo.bean.AppBean;
import com.calnoto.weibo.utils.GlideUtils;

import java.util.List;

/**
 * 应用推荐列表：图标、名称、简介和大小
 */
public class AppAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list whose elements must be AppBean, since getView casts each one; a null list shows as
	 * empty.
	 */
	private List apps;
	private LayoutInflater inflater;

	public AppAdapter(Context context, List apps) {
		this.context = context;
		this.apps = apps;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return apps == null ? 0 : apps.size();
	}

	public Object getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AppHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_item, null);
			holder = new AppHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_app_name);
			holder.info = (TextView) convertView.findViewById(R.id.tv_app_info);
			holder.size = (TextView) convertView.findViewById(R.id.tv_app_state);
			convertView.setTag(holder);
		} else {
			holder = (AppHolder) convertView.getTag();
		}
		AppBean app = (AppBean) apps.get(position);
		GlideUtils.displayImage(app.getImageUrl(), holder.icon);
		holder.name.setText(app.getName());
		holder.info.setText(app.getInfo());
		holder.size.setText(app.getSize());
		return convertView;
	}

	static class AppHolder {
		ImageView icon;
		TextView name, info, size;
	}
}
