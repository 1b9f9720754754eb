/*
 * Shows video categories for the user to pick from. onCreate requests them with the account's
 * access token and hands the activity to the response and error listener objects. showCategories,
 * given a list, appends it to categoryList and binds a new adapter, or shows a toast when the list
 * is empty. An item-click listener built with the activity and the static accessors let helper
 * objects record and read the chosen category; the back button just finishes.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.volley.Request;
import com.calnoto.weibo.adapter.VideoCategoryAdapter;
import com.calnoto.weibo.bean.VideoCategoryBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoCategoryClickListener;
import unnamed.VideoCategoryResponseListener;
import unnamed.VideoCategoryErrorListener;

public class SelectVideoCategoryActivity extends BaseActivity {

	private Request request;
	private List categoryList;
	private ListView categoryListView;
	private VideoCategoryAdapter categoryAdapter;
	private ImageButton backButton;
	private VideoCategoryBean selectedCategory;

	/**
	 * Static accessors for helper objects built with this activity; the setter returns the
	 * category it stores.
	 */
	public static VideoCategoryBean setSelectedCategory(SelectVideoCategoryActivity activity, VideoCategoryBean category) {
		activity.selectedCategory = category;
		return category;
	}

	public static List getCategoryList(SelectVideoCategoryActivity activity) {
		return activity.categoryList;
	}

	/**
	 * 显示分类列表
	 */
	public static void showCategories(SelectVideoCategoryActivity activity, List list) {
		// Appends rather than replaces, so a second call shows both lists together; each call
		// creates a new adapter.
		if (list.isEmpty()) {
			activity.showToast("暂无数据");
		} else {
			activity.categoryList.addAll(list);
			activity.categoryAdapter = new VideoCategoryAdapter(activity, activity.categoryList);
			activity.categoryListView.setAdapter(activity.categoryAdapter);
		}
	}

	public static VideoCategoryBean getSelectedCategory(SelectVideoCategoryActivity activity) {
		return activity.selectedCategory;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_category);
		categoryListView = (ListView) findViewById(R.id.top_select_category_listView);
		backButton = (ImageButton) findViewById(R.id.top_select_category_back_btn);
		backButton.setOnClickListener(this);
		
		// Created before the request is sent, so showCategories always has a list to append to.
		categoryList = new ArrayList();
		
		request = VolleyTools.requestString(
				UrlConstants.URL_VIDEO_CATEGORY + "?"
						+ UrlConstants.videoCategory(MainConstants.getAccount()
								.getAccess_token()),
				new VideoCategoryResponseListener(this),
						new VideoCategoryErrorListener(this));
		categoryListView.setOnItemClickListener(new VideoCategoryClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_select_category_back_btn:
			finish();
			break;

		default:
			break;
		}
	}

}
