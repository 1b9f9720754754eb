/*
 * Lets the user pick a place: the map marks the current Poi and a list shows nearby Pois. The
 * intent chooses one of three start modes. isFull shows only the marker. A supplied poiList is
 * shown at once. Otherwise a Location lookup starts, and its Handler, through
 * LocationMessageHandler, fills the fields via the static setters and redraw helpers. Selecting a
 * Poi sets the result without finishing; the delete button returns clearLocation and finishes.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.calnoto.weibo.adapter.PoiAdapter;
import com.calnoto.weibo.bean.Poi;
import com.calnoto.weibo.location.Location;
import com.calnoto.weibo.utils.BaseActivity;

import java.util.ArrayList;

import unnamed.LocationMessageHandler;
import unnamed.MarkerOverlay;

/**
 * 位置选择：地图上标出当前位置，下面列出周边地点供选择，或选择不显示位置。
 * 带 isFull 时只在地图上显示一条微博的位置。结果（请求码119）：currPoi、poiList、clearLocation。
 */
public class LocationActivity extends BaseActivity {

	private MapView mapView;
	private ListView poiListView;
	private ProgressBar progressBar;
	private TextView titleView;
	private View backButton;
	private View deleteButton;
	/**
	 * Created only when no poiList was passed, so it stays null in the other modes; onDestroy
	 * checks for that.
	 */
	private Location location;
	private Poi currPoi;
	private ArrayList poiList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location);
		mapView = (MapView) findViewById(R.id.bmapView);
		poiListView = (ListView) findViewById(R.id.location_poi_list);
		progressBar = (ProgressBar) findViewById(R.id.location_progressbar);
		titleView = (TextView) findViewById(R.id.location_title);
		backButton = findViewById(R.id.location_back);
		deleteButton = findViewById(R.id.tv_delete_location);
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		Intent intent = getIntent();
		currPoi = intent.getParcelableExtra("currPoi");
		poiList = intent.getParcelableArrayListExtra("poiList");
		// isFull is checked first, so it wins even when a poiList was also passed.
		if (intent.getBooleanExtra("isFull", false)) {
			// 只看位置
			poiListView.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			redrawCurrPoi(this);
		} else if (poiList != null) {
			progressBar.setVisibility(View.GONE);
			redrawCurrPoi(this);
			refreshPoiList(this);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			// The progress bar stays visible here; getProgressBar exposes it to
			// LocationMessageHandler.
			location = new Location(new Handler(new LocationMessageHandler(this)));
		}
	}

	@Override
	protected void onDestroy() {
		if (location != null) {
			location.destory();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// Finishes with the result last set by currPoiChanged, or with RESULT_CANCELED if none
			// was set.
			finish();
		} else if (v == deleteButton) {
			Intent data = new Intent();
			data.putExtra("clearLocation", true);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/** 选中一个地点，带回给发微博页 */
	public void currPoiChanged(Poi poi) {
		// Each Poi is compared by reference with the chosen one, so exactly one list entry ends up
		// checked.
		if (poiList != null) {
			for (Object o : poiList) {
				((Poi) o).setIschecked(o == poi ? 1 : 0);
			}
		}
		// Set again outside the loop so the chosen Poi is checked even when it is not in poiList
		// or poiList is null.
		poi.setIschecked(1);
		currPoi = poi;
		Intent data = new Intent();
		data.putExtra("currPoi", poi);
		// The whole list goes back with the choice, so the check flags set above travel with it.
		data.putExtra("poiList", poiList);
		setResult(RESULT_OK, data);
	}

	public static ProgressBar getProgressBar(LocationActivity activity) {
		return activity.progressBar;
	}

	public static Location getLocation(LocationActivity activity) {
		return activity.location;
	}

	public static Poi setCurrPoi(LocationActivity activity, Poi poi) {
		activity.currPoi = poi;
		return poi;
	}

	public static ArrayList setPoiList(LocationActivity activity, ArrayList list) {
		activity.poiList = list;
		return list;
	}

	/** 地图上标出当前地点（y 纬度，x 经度） */
	public static void redrawCurrPoi(LocationActivity activity) {
		Poi poi = activity.currPoi;
		if (poi == null) {
			return;
		}
		if (poi.getName() != null) {
			activity.titleView.setText(poi.getName());
		}
		// Degrees become microdegrees, latitude (y) first: a y of 39.9 gives 39900000. The int
		// cast truncates toward zero.
		GeoPoint point = new GeoPoint((int) (poi.getY() * 1E6), (int) (poi.getX() * 1E6));
		// Overlays are cleared first so the map only ever shows one marker.
		activity.mapView.getOverlays().clear();
		activity.mapView.getOverlays().add(new MarkerOverlay(activity.getResources().getDrawable(R.drawable.iconmarka), point));
		activity.mapView.invalidate();
	}

	public static void refreshPoiList(LocationActivity activity) {
		Poi poi = activity.currPoi;
		// With no current Poi the adapter gets "0" for both coordinates.
		String latitude = poi == null ? "0" : String.valueOf(poi.getY());
		String longitude = poi == null ? "0" : String.valueOf(poi.getX());
		activity.poiListView.setAdapter(new PoiAdapter(activity, activity.poiList, latitude, longitude));
	}
}
