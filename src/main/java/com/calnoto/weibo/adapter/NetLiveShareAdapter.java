/*
 * Shows share targets from a list of NetLiveShareBean, each row an icon above its name. Rows are
 * recycled through a NetLiveShareViewHolder kept in the view tag.
 */
package com.calnoto.weibo.adapter;

import com.calnoto.weibo.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.bean.NetLiveShareBean;

import java.util.ArrayList;

import unnamed.NetLiveShareViewHolder;

	public class NetLiveShareAdapter extends BaseAdapter{

		private ArrayList shares;
		private Context context;

		public NetLiveShareAdapter(Context context, ArrayList shares, NetLiveDetailsBean netLive) {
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
			// Ids come from each bean's hashCode, so beans with equal hashes share an id.
			return ((NetLiveShareBean) shares.get(position)).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NetLiveShareViewHolder holder = null;
			if (convertView == null) {
				holder = new NetLiveShareViewHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.net_live_share_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_bg_nine_music_selected);

				// The text size and icon visibility are the same for every row, so they are set
				// once at inflation and never again on recycle.
				holder.titleView.setTextSize(12);
				holder.iconView.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (NetLiveShareViewHolder) convertView.getTag();
			}
			final NetLiveShareBean share = (NetLiveShareBean) shares.get(position);
			holder.titleView.setText(share.getShareName());
			// Colour and icon are set on every bind. getRes must return a drawable resource id,
			// because it is passed straight to getDrawable.
			holder.titleView.setTextColor(context.getResources().getColor(R.color.live_act_color));
			holder.iconView.setImageDrawable(context.getResources().getDrawable(share.getRes()));
			return convertView;
		}

	}
