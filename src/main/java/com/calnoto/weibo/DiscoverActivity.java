/*
 * Despite its name this is not an Activity. It is a click handler attached to views already
 * inflated inside MainNewActivity; the constructor looks each one up by id and registers itself on
 * it. In onClick, each tile builds a Bundle with a numeric "service_key", a "tag" title and, for
 * some tiles, "key", "uids" or "cids" filters. It then starts VideoListActivity,
 * WeiboListActivity, UserListActivity or TopicListActivity from the main activity. Most launches
 * expect no answer. The user list uses request code 101 and the trending and topic lists use 1, so
 * their results come back to MainNewActivity. The host must already show a layout containing these
 * ids when this object is constructed.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.constants.MainConstants;

/**
 * Discover
 * 
 * @类名：DiscoverActivity.java
 */
public class DiscoverActivity implements View.OnClickListener {
	/**
	 * Host that owns every view used here and serves as the context for each Intent and getString
	 * call.
	 */
	private MainNewActivity mainActivity;

	// 热门视频排行榜列表
	private LinearLayout hotVideosLayout;
	// 关键词的视频列表
	private LinearLayout keyVideosLayout;
	// 用户的视频列表
	private LinearLayout userVideosLayout;
	// 微博列表
	private LinearLayout weiboListLayout;
	// UID的视频列表
	private LinearLayout uidVideosLayout;
	// 关注用户的列表
	private LinearLayout userListLayout;
	// 指定UID 排序视频列表
	private LinearLayout uidVideosTwoLayout;
	// UID微博列表
	private LinearLayout uidWeiboLayout;
	// 官方推荐
	private TextView featuredTextView;
	// 微博热搜
	private TextView trendingTextView;
	// 话题排行榜
	private TextView topicTextView;

	// 分类：旅游
	private LinearLayout categoryTravelLayout;
	// 分类：关键词
	private LinearLayout categoryKeyLayout;
	// 分类：旅游 风景
	private LinearLayout categoryTravelSceneLayout;
	// 分类：体育
	private LinearLayout categorySportsLayout;
	// 分类：星座
	private LinearLayout categoryConstellationLayout;
	// 分类：电影
	private LinearLayout categoryMovieLayout;
	// 分类：宠物
	private LinearLayout categoryPetLayout;
	// 分类：搞笑
	private LinearLayout categoryFunnyLayout;
	// 分类：美食
	private LinearLayout categoryFoodLayout;
	// 分类：科技
	private LinearLayout categoryTechLayout;
	// 分类：情感
	private LinearLayout categoryEmotionLayout;
	// 分类：恐怖
	private LinearLayout categoryHorrorLayout;

	// 主界面
	private RelativeLayout rootLayout;

	private boolean enabled = true;

	/**
	 * findViewById searches the host's current content view and returns null for an id it lacks.
	 * The setOnClickListener calls below would then throw, so build this only after the host has
	 * set its layout.
	 */
	public DiscoverActivity(MainNewActivity mainActivity) {

		this.mainActivity = mainActivity;

		hotVideosLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_hot_videos);
		keyVideosLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_video_key);
		userVideosLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_video_user);
		weiboListLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_weibo_list);
		uidVideosLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_uid_video);
		userListLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_userlist);
		uidVideosTwoLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_uid_video_two);
		uidWeiboLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_uid_weibo);
		featuredTextView = (TextView) mainActivity
				.findViewById(R.id.discover_featured);
		trendingTextView = (TextView) mainActivity
				.findViewById(R.id.discover_trending);
		topicTextView = (TextView) mainActivity
				.findViewById(R.id.discover_topic_ranking);

		// 分类：旅游
		categoryTravelLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_travel);
		// 分类：关键词
		categoryKeyLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_key);
		// 分类：旅游 风景
		categoryTravelSceneLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_travel_scene);
		// 分类：体育
		categorySportsLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_sports);
		// 分类：星座
		categoryConstellationLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_constellation);
		// 分类：电影
		categoryMovieLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_movie);
		// 分类：宠物
		categoryPetLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_pet);
		// 分类：搞笑
		categoryFunnyLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_funny);
		// 分类：美食
		categoryFoodLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_food);
		// 分类：科技
		categoryTechLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_technology);
		// 分类：情感
		categoryEmotionLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_emotion);
		// 分类：恐怖
		categoryHorrorLayout = (LinearLayout) mainActivity
				.findViewById(R.id.discover_category_horror);

		hotVideosLayout.setOnClickListener(this);
		keyVideosLayout.setOnClickListener(this);
		userVideosLayout.setOnClickListener(this);
		weiboListLayout.setOnClickListener(this);
		uidVideosLayout.setOnClickListener(this);
		userListLayout.setOnClickListener(this);
		uidVideosTwoLayout.setOnClickListener(this);
		uidWeiboLayout.setOnClickListener(this);
		featuredTextView.setOnClickListener(this);
		trendingTextView.setOnClickListener(this);
		topicTextView.setOnClickListener(this);

		// 分类：旅游
		categoryTravelLayout.setOnClickListener(this);
		// 分类：关键词
		categoryKeyLayout.setOnClickListener(this);
		// 分类：旅游 风景
		categoryTravelSceneLayout.setOnClickListener(this);
		// 分类：体育
		categorySportsLayout.setOnClickListener(this);
		// 分类：星座
		categoryConstellationLayout.setOnClickListener(this);
		// 分类：电影
		categoryMovieLayout.setOnClickListener(this);
		// 分类：宠物
		categoryPetLayout.setOnClickListener(this);
		// 分类：搞笑
		categoryFunnyLayout.setOnClickListener(this);
		// 分类：美食
		categoryFoodLayout.setOnClickListener(this);
		// 分类：科技
		categoryTechLayout.setOnClickListener(this);
		// 分类：情感
		categoryEmotionLayout.setOnClickListener(this);
		// 分类：恐怖
		categoryHorrorLayout.setOnClickListener(this);

		// Giving the root a listener makes it clickable, so taps on empty background are consumed
		// here and land in the empty first branch of onClick.
		rootLayout = (RelativeLayout) mainActivity
				.findViewById(R.id.discover_root_layout);
		rootLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Branches match views by reference against the fields above. Video tiles mostly share
		// service key 10156 and differ only by their filter extras. Weibo category tiles share
		// 10040 in the same way.
		if (v == this.rootLayout) {
			// 点击主界面不做处理
		} else if (v == this.hotVideosLayout) {

			Intent intent = new Intent(this.mainActivity,
					VideoListActivity.class);
			Bundle bundle = new Bundle();
			// The hot videos tile uses its own service key, 10157, and sends only the tag title
			// with no filter.
			bundle.putInt("service_key", 10157);
			bundle.putString(
					"tag",
					mainActivity
							.getString(R.string.square_item_zhibo));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.keyVideosLayout) {
			Intent intent = new Intent(this.mainActivity,
					VideoListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10156);
			bundle.putString("key",
					mainActivity.getString(R.string.mic_video));
			// The keyword video list sends both a "key" search text taken from a string resource
			// and a fixed "cids" value.
			bundle.putString("cids", "9000");
			bundle.putString(
					"tag",
					mainActivity
							.getString(R.string.mic_video));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);
		} else if (v == this.userVideosLayout) {
			Intent intent = new Intent(this.mainActivity,
					VideoListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10156);
			// "uids" is passed as a string. The uid video branch below sends two ids separated by
			// a comma in the same extra.
			bundle.putString("uids", "8752901");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_interview));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.weiboListLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10038);
			bundle.putString(
					"tag",
					mainActivity
							.getString(R.string.square_item_scrawl));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.uidVideosLayout) {
			Intent intent = new Intent(this.mainActivity,
					VideoListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10156);
			bundle.putString("uids", "8844534,8749044");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_microphone));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.userListLayout) {
			// This is the only tile that also passes the current account's id, under "userID". It
			// starts for a result with request code 101.
			Intent intent = new Intent(this.mainActivity, UserListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userID", MainConstants.getAccount().getUserId());
			bundle.putInt("service_key", 10057);
			bundle.putString("tag", mainActivity
					.getString(R.string.high_school));
			intent.putExtras(bundle);
			mainActivity.startActivityForResult(intent,
					101);

		} else if (v == this.uidVideosTwoLayout) {
			Intent intent = new Intent(this.mainActivity,
					VideoListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10156);
			bundle.putString("uids", "8865154");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_entertainment));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.uidWeiboLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("uids", "17968");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_music));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.featuredTextView) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10175);
			bundle.putString(
					"tag",
					mainActivity
							.getString(R.string.square_item_hot_nine));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);
		} else if (v == this.trendingTextView) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			// Trending and topic both use request code 1, so the host cannot tell their results
			// apart by code alone.
			bundle.putInt("service_key", 10173);// 微博热搜
			bundle.putString("tag", this.mainActivity
					.getString(R.string.square_hot_blog));
			intent.putExtras(bundle);
			this.mainActivity.startActivityForResult(intent,
					1);
		}

		else if (v == this.topicTextView) {
			Intent intent = new Intent(this.mainActivity,
					TopicListActivity.class);
			Bundle bundle = new Bundle();
			// The topic list also receives the current account's id under "userID", next to
			// service key 10041.
			bundle.putInt("userID", MainConstants.getAccount().getUserId());
				
			bundle.putString("tag", mainActivity.getString(R.string.hot_topic));
			bundle.putInt("service_key", 10041);
			intent.putExtras(bundle);
			this.mainActivity.startActivityForResult(intent,
					1);
		}

		// 分类
		else if (v == this.categoryTravelLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			// This tile filters by a fixed "uids" value rather than a "key", and takes its title
			// from the square_item_news resource.
			bundle.putString("uids", "8705054");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_news));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryKeyLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			// Here the search "key" and the title come from the same string resource. The
			// categories below pass hard-coded Chinese keywords instead.
			bundle.putString("key",
					mainActivity.getString(R.string.square_item_peri));
			bundle.putString(
					"tag",
					mainActivity
							.getString(R.string.square_item_peri));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryTravelSceneLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			// A keyword may hold several words separated by a space, as here and in the "创意 科技"
			// tile.
			bundle.putString("key", "旅游 风景");
			bundle.putString(
					"tag",
					mainActivity
							.getString(R.string.square_item_tour));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categorySportsLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "体育");
			bundle.putString(
					"tag",
					mainActivity
							.getString(R.string.square_item_sports));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryConstellationLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "星座");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_constellation));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryMovieLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "电影");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_film));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryPetLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "宠物");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_pet));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryFunnyLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "搞笑");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_funny));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryFoodLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "美食");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_cate));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryTechLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "创意 科技");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_originality));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryEmotionLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "情感");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_emotion));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		} else if (v == this.categoryHorrorLayout) {
			Intent intent = new Intent(this.mainActivity,
					WeiboListActivity.class);
			Bundle bundle = new Bundle();
			// Last branch of the chain. A view matching none of the fields, apart from the root
			// handled first, falls through and is ignored.
			bundle.putInt("service_key", 10040);
			bundle.putString("key", "恐怖");
			bundle.putString("tag", mainActivity
					.getString(R.string.square_item_terrifying));
			intent.putExtras(bundle);
			mainActivity.startActivity(intent);

		}
	}

}
