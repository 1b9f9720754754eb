/*
 * Builds a signed-out screen: a list headed by an advert gallery, with register and login buttons.
 * onCreate lays out the views and sends two requests whose URLs carry their query strings, one for
 * adverts and one for a blog list, each with listeners built around this activity. The static
 * methods take the activity as an argument, so code outside the instance can update the header
 * through showAdverts and fill the list through showBlogs. Both of those also write the received
 * data to the database. The gallery timer runs only between onResume and onPause.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.adapter.HotRecommendAdapter;
import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.MyGallery;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.List;

import unnamed.NewUnLoginOldAdvertListener;
import unnamed.MicroBlogListListener;
import unnamed.NewUnLoginErrorListener;
import unnamed.OldGalleryChangeListener;
import unnamed.OldGalleryClickListener;

public class NewUnLoginActivityOld extends BaseActivity{

	private MyGallery gallery;
	private View headerView;
	private ListView listView;
	private TextView registButton,loginButton;
	private MyGallery.RecommentAdapter recommentAdapter;
	private ImageView pointView;
	private TextView subtitleView;
	private ImageView typeIconView;
	private HotRecommendAdapter hotRecommendAdapter;
	private List<HotRecommendAdvertBean> advertList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.home_newfound);
		headerView = LayoutInflater.from(this).inflate(R.layout.view_advert_gallery, null);
		gallery = (MyGallery) headerView.findViewById(R.id.new_found_gallery);
		// Gallery height is width * 241 / 640 in integer math, e.g. a width of 1080 gives 260280 /
		// 640 = 406 pixels, with the fraction dropped.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH * 241 / 640);
		gallery.setLayoutParams(params);
		typeIconView = (ImageView) headerView.findViewById(R.id.new_found_advert_livelogo);
		pointView = (ImageView) headerView.findViewById(R.id.new_found_advert_points);
		subtitleView = (TextView) headerView.findViewById(R.id.new_found_advert_livename);

		gallery.setOnItemClick(new OldGalleryClickListener(this));
		gallery.setOnItemChanged(new OldGalleryChangeListener(this));

		listView = (ListView) findViewById(R.id.listView);
		listView.addHeaderView(headerView, null, true);
		registButton = (TextView) findViewById(R.id.regist);
		loginButton = (TextView) findViewById(R.id.login);
		registButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		gallery.setListView(listView);
		UIUtils.putContext("newunlogin", this);//添加到上下文中方便取用

		
		// The query string comes from UrlConstants and is joined to the base URL with '?', so no
		// parameter map is passed to VolleyTools.
		String url = UrlConstants.URL_HOT_RECOMMENT_ADVERT + "?" + UrlConstants.getHotRecommentAdvert();
		VolleyTools.requestString(url, new NewUnLoginOldAdvertListener(this), null);
		

		String url2 = UrlConstants.URL_HOT_RECOMMENT_NEW_PAI + "?" + UrlConstants.getHotRecommentNewPaI(304, 304, 1, MainConstants.REQUEST_PAGE_SIZE);
		LogUtil.e("goto load weibo json:");
		VolleyTools.requestString(url2,new MicroBlogListListener(this), new NewUnLoginErrorListener(this));
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPause() {
		gallery.stopTimer();
		super.onPause();
	}

	@Override
	protected void onResume() {
		gallery.startTimer();
		super.onResume();
	}
	
	@Override
	public void onClick(View view) {
		// Register opens MediaVideoActivity with fromWhere 1 only when MiscUtils.getCPUInfo()
		// returns more than 6; otherwise a short toast shows the caijianforhigh string and nothing
		// opens.
		if(view == registButton){
			if (MiscUtils.getCPUInfo()>6) {
				Intent intent=new Intent(this,MediaVideoActivity.class);
				intent.putExtra("fromWhere", 1);
				startActivity(intent);
			}else {
				Toast.makeText(this,R.string.caijianforhigh, Toast.LENGTH_SHORT).show();
			}
			
		}else if(view == loginButton){
			// Login opens LoginActivity with flag 5 in its extras.
			Intent intent = new Intent(this, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 5);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	/**
	 * @return the advertList
	 */
	public static List<HotRecommendAdvertBean> getAdvertList(NewUnLoginActivityOld context) {
		return context.advertList;
	}
	/**
	 * @param advertList the advertList to set
	 */
	public static List<HotRecommendAdvertBean> setAdvertList(NewUnLoginActivityOld context,
			List<HotRecommendAdvertBean> advertList) {
		context.advertList = advertList;
		return context.advertList;
	}
	
	/**
	 * @return the subtitleView
	 */
	public static TextView getSubtitleView(NewUnLoginActivityOld context) {
		return context.subtitleView;
	}
	
	/**
	 * 设置广告hotRecommendAdvert中数据到gallery，文字，point
	 * @param advertList
	 */
	public static void showAdverts(NewUnLoginActivityOld context, List advertList){
		// An empty list skips the database write and header updates, yet the gallery is still
		// reset and its adapter set or refreshed.
		if(advertList.size()>0){
			DB.getInstance(context).insertTableHotRecommendAdvert(advertList);//将从服务器请求到的广告数据写到数据库
			// Subtitle, icon and highlighted point all describe the first advert; the point size
			// is 12 dp in pixels, truncated, e.g. density 2 gives 24.
			context.subtitleView.setText(""+((HotRecommendAdvertBean)advertList.get(0)).getSubtitle());
			Bitmap pointBitmap = MyGallery.drawPoint(advertList.size(), 0, context, R.drawable.indexadvandian, R.drawable.indexadvdian, (int)(12*UIUtils.getDensity()));
			context.pointView.setImageBitmap(pointBitmap);
			// Type 1 gets the live icon and type 0 the advert icon; other types keep whatever
			// background was set before.
			if(((HotRecommendAdvertBean)advertList.get(0)).getType()==1){
				context.typeIconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live));
			}else if(((HotRecommendAdvertBean)advertList.get(0)).getType()==0){
				context.typeIconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.advert));
			}
		}
		context.gallery.resetRreshPosistion(0);
		// Created once with the first list; later calls only redraw the existing adapter without
		// handing it the new list.
		if(context.recommentAdapter == null){
			context.recommentAdapter = new MyGallery.RecommentAdapter(advertList, context.gallery);
			context.gallery.setAdapter(context.recommentAdapter);
		}else{
			context.recommentAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * @return the pointView
	 */
	public static ImageView getPointView(NewUnLoginActivityOld context) {
		return context.pointView;
	}
	
	/**
	 * @return the typeIconView
	 */
	public static ImageView getTypeIconView(NewUnLoginActivityOld context) {
		return context.typeIconView;
	}
	
	public static void showBlogs(NewUnLoginActivityOld context, List dateList) {
		// Blogs are stored under the current account's user id before display, so
		// MainConstants.getAccount() must return an account when this runs.
		DB.getInstance(context).insertBlog(dateList, MainConstants.getAccount().getUserId(), 9);
		// The list adapter is created once from the first list and attached to the list; later
		// calls only notify it to redraw.
		if(context.hotRecommendAdapter == null){
			context.hotRecommendAdapter = new HotRecommendAdapter(dateList, context);
			context.listView.setAdapter(context.hotRecommendAdapter);
		}else{
			context.hotRecommendAdapter.notifyDataSetChanged();
		}
	}

}
