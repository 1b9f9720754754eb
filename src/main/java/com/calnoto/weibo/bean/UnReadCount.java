/*
 * Travels as a Parcelable but has no fields, so writeToParcel writes nothing and the Parcel
 * constructor reads nothing. Any field added later must be written and read in the same order on
 * both sides.
 */
package com.calnoto.weibo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UnReadCountCreator;

/**
 * Unread counters broadcast by ServerMsgReceiver (SERVERMSG_UNREADCOUNT_ACTION).
 */
public class UnReadCount implements Parcelable {
	public static final Parcelable.Creator CREATOR = new UnReadCountCreator();

	public UnReadCount() {
	}

	/**
	 * Reads a parcel written by writeToParcel (byte only tells this constructor apart).
	 */
	public UnReadCount(Parcel in, byte ignored) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
