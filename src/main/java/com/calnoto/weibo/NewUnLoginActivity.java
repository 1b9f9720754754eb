/*
 * Builds the screen shown before sign-in: a list whose header is an advert gallery with a
 * subtitle, a type icon and a row of page points, plus register and login buttons. onCreate lays
 * out the views, then sends two network requests, one for adverts and one for a live list, each
 * with listeners built around this activity. The static methods take the activity as an argument
 * and read or replace its fields, so code outside the instance can fill the header through
 * showAdverts and reach the list, its adapter and the item list. The gallery timer runs only
 * between onResume and onPause.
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

import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.MyGallery;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdvertResponseListener;
import unnamed.NewUnLoginNetLiveListErrorListener;
import unnamed.NewUnLoginNetLiveListResponseListener;
import unnamed.UnLoginGalleryChangeListener;
import unnamed.UnLoginGalleryClickListener;

public class NewUnLoginActivity extends BaseActivity {

	private MyGallery gallery;
	private View headerView;
	private View footerView;
	private ListView listView;
	private TextView registButton, loginButton;
	private MyGallery.RecommentAdapter recommentAdapter;
	private ImageView pointView;
	private TextView subtitleView;
	private ImageView typeIconView;
	private List<HotRecommendAdvertBean> advertList = null;
	private NewFoundNetLiveAdapter netLiveAdapter;
	/**
	 * Raw list created empty in onCreate before either request starts, so getItemList returns a
	 * list rather than null once onCreate has run.
	 */
	private ArrayList itemList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.view_advert_gallery, null);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.view_newfound_empty, null);
		gallery = (MyGallery) headerView.findViewById(R.id.new_found_gallery);
		// Gallery height keeps a 240:640 ratio to the screen width, multiplying before the integer
		// division, e.g. a width of 1080 gives 1080 * 240 / 640 = 405 pixels.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH * 240
						/ 640);
		gallery.setLayoutParams(params);
		typeIconView = (ImageView) headerView
				.findViewById(R.id.new_found_advert_livelogo);
		pointView = (ImageView) headerView
				.findViewById(R.id.new_found_advert_points);
		subtitleView = (TextView) headerView
				.findViewById(R.id.new_found_advert_livename);

		gallery.setOnItemClick(new UnLoginGalleryClickListener(this));
		gallery.setOnItemChanged(new UnLoginGalleryChangeListener(this));

		listView = (ListView) findViewById(R.id.unlogin_list_hot_live);
		// Header and footer are attached here, before any adapter is set, because older ListView
		// versions refuse header views added after setAdapter.
		listView.addHeaderView(headerView, null, true);
		listView.addFooterView(footerView);
		registButton = (TextView) findViewById(R.id.reg_tv_btn);
		registButton.setOnClickListener(this);
		loginButton = (TextView) findViewById(R.id.unlogin_tv_btn);
		loginButton.setOnClickListener(this);
		gallery.setListView(listView);
		UIUtils.putContext("unlogin", this);// 添加到上下文中方便取用
		itemList = new ArrayList();
		// 第一
		String url = UrlConstants.URL_HOT_RECOMMENT_ADVERT;
		Map<String, String> params1 = new HashMap<String, String>();
		// Both requests hand their parameters to VolleyTools as key/value maps; the advert request
		// passes no error listener.
		params1.put("api_key", "YOUR_API_KEY");
		params1.put("SHOULD_PERSISTENT_KEY", "true");
		VolleyTools.requestString(url, params1,
				new AdvertResponseListener(this), null);

		/*
		 * 第二 请求热点直播列表
		 */
		url = UrlConstants.HOME_URL_NET_LIVE;
		Map<String, String> params2 = new HashMap<String, String>();
		params2.put("api_key", "YOUR_API_KEY");
		params2.put("typeid", "");
		params2.put("count", "10");
		params2.put("SHOULD_PERSISTENT_KEY", "true");
		LogUtil.i("HomeNetLiveAct_getNetLiveList_url : " + url);
		VolleyTools.loadJsonObject(url, params2,
				new NewUnLoginNetLiveListResponseListener(this),
				new NewUnLoginNetLiveListErrorListener(this));

	}

	@Override
	protected void onResume() {
		// Starts the gallery timer each time the screen comes to the foreground; onPause stops it,
		// so it runs only while this activity is resumed.
		gallery.startTimer();
		super.onResume();
	}

	@Override
	protected void onPause() {
		gallery.stopTimer();
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		// Both buttons open LoginActivity and differ only in the extra they put in the bundle:
		// flag 5 for login, regist 1 for registration.
		if (view == loginButton) {// 点击登陆
			Intent intent = new Intent(this, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 5);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (view == registButton) {// 点击注册
			Intent intent = new Intent(this, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("regist", 1);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 设置 netLiveAdapter
	 * 
	 * @param netLiveAdapter
	 */
	public static NewFoundNetLiveAdapter setNetLiveAdapter(
			NewUnLoginActivity context,
			NewFoundNetLiveAdapter netLiveAdapter) {
		// Stores the adapter on the activity and returns the same instance, so a caller can assign
		// and use it in one expression.
		context.netLiveAdapter = netLiveAdapter;
		return netLiveAdapter;
	}

	/**
	 * @return the advertList
	 */
	public static List<HotRecommendAdvertBean> getAdvertList(NewUnLoginActivity context) {
		return context.advertList;
	}

	/**
	 * @param advertList
	 *            the advertList to set
	 */
	public static List<HotRecommendAdvertBean> setAdvertList(NewUnLoginActivity context,
			List<HotRecommendAdvertBean> advertList) {
		context.advertList = advertList;
		return context.advertList;
	}

	/**
	 * @return the subtitleView
	 */
	public static TextView getSubtitleView(NewUnLoginActivity context) {
		return context.subtitleView;
	}

	/**
	 * 设置广告hotRecommendAdvert中数据到gallery，文字，point
	 * 
	 * @param advertList
	 */
	public static void showAdverts(NewUnLoginActivity context, List advertList) {
		// With an empty list the database write and header updates are skipped, but the gallery
		// position is still reset and the adapter still set or refreshed below.
		if (advertList.size() > 0) {
			DB.getInstance(context).insertTableHotRecommendAdvert(
					advertList);// 将从服务器请求到的广告数据写到数据库

			// Header text and type icon always describe the first advert, matching the point row
			// drawn with index 0 highlighted.
			context.subtitleView.setText("" + ((HotRecommendAdvertBean) advertList.get(0)).getSubtitle());
			// One point per advert with the first selected; the size is 12 dp in pixels, truncated
			// by the int cast, e.g. density 1.5 gives 18.
			Bitmap pointBitmap = MyGallery.drawPoint(advertList.size(), 0, context,
					R.drawable.indexadvandian, R.drawable.indexadvdian,
					(int) (12 * UIUtils.getDensity()));
			context.pointView.setImageBitmap(pointBitmap);
			// Type 1 shows the live icon and type 0 the advert icon; any other type leaves the
			// previous background in place.
			if (((HotRecommendAdvertBean) advertList.get(0)).getType() == 1) {
				context.typeIconView.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.live));
			} else if (((HotRecommendAdvertBean) advertList.get(0)).getType() == 0) {
				context.typeIconView.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.advert));
			}
		}
		context.gallery.resetRreshPosistion(0);
		// The adapter is built once, from the list of the first call; later calls only ask the
		// existing adapter to redraw and do not hand it the new list.
		if (context.recommentAdapter == null) {
			context.recommentAdapter = new MyGallery.RecommentAdapter(advertList,
					context.gallery);
			context.gallery.setAdapter(context.recommentAdapter);
		} else {
			context.recommentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * @return the pointView
	 */
	public static ImageView getPointView(NewUnLoginActivity context) {
		return context.pointView;
	}

	/**
	 * @return the typeIconView
	 */
	public static ImageView getTypeIconView(NewUnLoginActivity context) {
		return context.typeIconView;
	}

	public static ArrayList getItemList(NewUnLoginActivity context) {
		return context.itemList;
	}
	
	public static NewFoundNetLiveAdapter getNetLiveAdapter(NewUnLoginActivity context){
		return context.netLiveAdapter;
	}
	
	public static ListView getListView(NewUnLoginActivity context){
		return context.listView;
	}

}
