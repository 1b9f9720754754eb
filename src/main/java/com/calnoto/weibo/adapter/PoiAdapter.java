/*
 * Lists points of interest by name and address and colors the entry checked as 1 orange. Rows
 * recycle a PoiItemHolder through their tag. Tapping a row passes its Poi to
 * PoiSelectClickListener, which reaches the context through the static getContext.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.Poi;

import java.util.List;

import unnamed.PoiItemHolder;
import unnamed.PoiSelectClickListener;

public class PoiAdapter extends BaseAdapter {

	private Context context = null;
	private List pois = null;
	private LayoutInflater inflater = null;
	private String latitude = "0", longitude = "0";

	// Accessor used by the click listener
	public static Context getContext(PoiAdapter adapter) {
		return adapter.context;
	}

	public PoiAdapter(Context context, List pois, String latitude,
			String longitude) {

		this.context = context;
		this.pois = pois;
		this.latitude = latitude;
		this.longitude = longitude;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getView indexes it directly.
		return pois == null ? 0 : pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois == null ? null : pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		Poi poi = (Poi) pois.get(position);
		PoiItemHolder holder = new PoiItemHolder(this, (byte) 0);

		if (poi == null) {
			// A null entry produces no row view.
			return null;
		}

		if (view == null) {

			view = inflater.inflate(R.layout.share_poi_listitem, null);

			holder.titleView = (TextView) view
					.findViewById(R.id.userinfo_location_name);
			holder.subtitleView = (TextView) view
					.findViewById(R.id.userinfo_location_address);

			view.setTag(holder);
		} else {
			// A recycled row reuses the holder stored in its tag instead of the one created above.
			holder = (PoiItemHolder) view.getTag();
		}

		// The color is reset to black first because a recycled row may still be orange from a
		// checked entry.
		holder.titleView.setTextColor(context.getResources().getColor(
				R.color.black));
		holder.titleView.setText(poi.getName());
		holder.subtitleView.setText(poi.getAddr());

		// isIschecked returns an int, and only 1 turns the title orange.
		if (poi.isIschecked() == 1) {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.orange));
		}

		// The listener is replaced on every bind so it always refers to the Poi now shown.
		view.setOnClickListener(new PoiSelectClickListener(this, poi));

		return view;
	}

}
