/*
 * Carries one nearby place between Android components as a Parcelable. writeToParcel flattens the
 * seven fields in a fixed order, and the CREATOR, a PoiCreator, rebuilds an instance through the
 * static two-argument setters. The instance accessors cover the fields that other code reads and
 * changes directly.
 */
package com.calnoto.weibo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PoiCreator;

/**
 * A place near the user: x is the longitude, y the latitude, dis the distance.
 * ischecked is 1 for the place picked in the list.
 */
public class Poi implements Parcelable {
	/**
	 * Android finds this by name when it unparcels a Poi, so it must stay public, static and named
	 * CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new PoiCreator();

	private String addr;
	private double dis;
	private double x;
	private double y;
	private String name;
	private String tel;
	private int ischecked;

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored int despite the is-prefix, so test it against 1 rather than using it as a
	 * boolean.
	 */
	public int isIschecked() {
		return ischecked;
	}

	public void setIschecked(int ischecked) {
		this.ischecked = ischecked;
	}

	// Setters of PoiCreator, which rebuilds a Poi from a parcel.
	public static void setAddr(Poi poi, String addr) {
		poi.addr = addr;
	}

	public static void setDis(Poi poi, double dis) {
		poi.dis = dis;
	}

	public static void setX(Poi poi, double x) {
		poi.x = x;
	}

	public static void setY(Poi poi, double y) {
		poi.y = y;
	}

	public static void setName(Poi poi, String name) {
		poi.name = name;
	}

	public static void setTel(Poi poi, String tel) {
		poi.tel = tel;
	}

	public static void setIschecked(Poi poi, int ischecked) {
		poi.ischecked = ischecked;
	}

	@Override
	public int describeContents() {
		// 0 because the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * Same order as PoiCreator reads: addr, dis, x, y, name, tel, ischecked.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding or reordering a write here needs the same change in PoiCreator. Otherwise every
		// later value is read into the wrong field or with the wrong type.
		dest.writeString(addr);
		dest.writeDouble(dis);
		dest.writeDouble(x);
		dest.writeDouble(y);
		dest.writeString(name);
		dest.writeString(tel);
		dest.writeInt(ischecked);
	}
}
