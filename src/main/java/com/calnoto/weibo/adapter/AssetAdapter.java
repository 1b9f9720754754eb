/*
 * Feeds a wheel widget one row per AssetBean, each row showing that bean's getNode1 text at size
 * 18; a null list gives zero rows.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;

import com.calnoto.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.calnoto.weibo.bean.AssetBean;

import java.util.List;

/**
 * 省份(或学校所在省份)滚轮适配器：显示每个AssetBean的一级名称
 */
public class AssetAdapter extends AbstractWheelTextAdapter {

	private List assets;

	public AssetAdapter(Context context, List assets) {
		super(context);
		this.assets = assets;
		setTextSize(18);
	}

	@Override
	public int getItemsCount() {
		return assets == null ? 0 : assets.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Every element of the list must be an AssetBean.
		return ((AssetBean) assets.get(index)).getNode1();
	}
}
