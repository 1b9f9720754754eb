package com.calnoto.weibo.utils;

import android.widget.BaseAdapter;

/**
 * 下拉刷新列表界面(PullToRefreshListViewActivity)所用 adapter 的基类
 */
public abstract class PullListViewBaseAdapter extends BaseAdapter {
}
