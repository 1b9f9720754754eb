/*
 * Holds the state of one locating run. Position, address, current POI and POI list are written
 * only through the static setters, and the handler and client are read through static getters, so
 * every update comes from outside this class. Locating starts in the constructor and destory ends
 * it. parsePoiList is a standalone helper that turns POI JSON text into Poi objects.
 */
package com.calnoto.weibo.location;

import android.os.Handler;

import com.baidu.location.LocationClient;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.bean.Poi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocationReceiverListener;

/**
 * 百度定位：构造即开始定位，先得到当前位置，再请求周边POI；POI列表（当前位置排第一）
 * 就绪后handler收到消息0。用完调用destory。
 */
public class Location {

	private static boolean delete = false;

	private LocationClient locationClient;
	private Handler handler;
	private double latitude;
	private double longitude;
	private String address;
	private Poi currPoi;
	private ArrayList<Poi> poiList;

	public Location(Handler handler) {
		this.handler = handler;
		locationClient = new LocationClient(CalnotoApp.getInstance());
		locationClient.registerLocationListener(new LocationReceiverListener(this, (byte) 0));
		locationClient.start();
	}

	/**
	 * True once the user chose to send without a place; screens then skip locating.
	 */
	public static boolean isDelete() {
		return delete;
	}

	public void destory() {
		// The handler is dropped first, so anything that calls getHandler afterwards gets null.
		handler = null;
		locationClient.stop();
	}

	public Poi getCurrPoi() {
		return currPoi;
	}

	public ArrayList<Poi> getPoiList() {
		return poiList;
	}

	/**
	 * Reads the SDK's POI text, {"content":{"p":[{"name","addr","tel","dis","x","y"},...]}}; a
	 * bare {"p":[...]} is read too. x is the longitude and y the latitude.
	 */
	public static ArrayList<Poi> parsePoiList(String poiText) throws JSONException {
		ArrayList<Poi> list = new ArrayList<Poi>();
		JSONObject json = new JSONObject(poiText);
		// optJSONObject gives null when content is missing or is not an object, and that selects
		// the bare form.
		JSONObject content = json.optJSONObject("content");
		// When there is no p array, array stays null and the loop returns an empty list.
		JSONArray array = (content != null ? content : json).optJSONArray("p");
		for (int i = 0; array != null && i < array.length(); i++) {
			// getJSONObject throws JSONException when an entry is not an object, so one bad entry
			// fails the whole parse; malformed text already throws in the JSONObject constructor.
			JSONObject item = array.getJSONObject(i);
			Poi poi = new Poi();
			poi.setName(item.optString("name"));
			poi.setAddr(item.optString("addr"));
			Poi.setTel(poi, item.optString("tel"));
			// Missing or non-numeric dis, x and y values become 0.
			Poi.setDis(poi, item.optDouble("dis", 0));
			poi.setX(item.optDouble("x", 0));
			poi.setY(item.optDouble("y", 0));
			list.add(poi);
		}
		return list;
	}

	// Accessors for LocationReceiverListener.
	public static LocationClient getLocationClient(Location location) {
		return location.locationClient;
	}

	public static Handler getHandler(Location location) {
		return location.handler;
	}

	public static double setLatitude(Location location, double latitude) {
		// Each static setter returns the value it stored.
		location.latitude = latitude;
		return latitude;
	}

	public static double getLatitude(Location location) {
		return location.latitude;
	}

	public static double setLongitude(Location location, double longitude) {
		location.longitude = longitude;
		return longitude;
	}

	public static double getLongitude(Location location) {
		return location.longitude;
	}

	public static String setAddress(Location location, String address) {
		location.address = address;
		return address;
	}

	public static String getAddress(Location location) {
		return location.address;
	}

	public static Poi setCurrPoi(Location location, Poi poi) {
		location.currPoi = poi;
		return poi;
	}

	public static Poi getCurrPoi2(Location location) {
		return location.currPoi;
	}

	public static ArrayList<Poi> setPoiList(Location location, ArrayList<Poi> poiList) {
		location.poiList = poiList;
		return poiList;
	}

	public static ArrayList<Poi> getPoiList2(Location location) {
		return location.poiList;
	}
}
