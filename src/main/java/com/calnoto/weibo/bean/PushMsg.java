/*
 * Holds one server push message and moves it between components as a Parcelable. writeToParcel
 * writes the ten fields in declaration order, and the constructor that takes a Parcel reads them
 * back in that same order. CREATOR supplies a PushMsgCreator for the reading side. The remaining
 * members are plain accessors, some with setters only.
 */
package com.calnoto.weibo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PushMsgCreator;

/**
 * A push message of the server. type 3 carries blog ids in o; createtime is epoch seconds.
 */
public class PushMsg extends BaseErrorInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new PushMsgCreator();

	private int id;
	private int type;
	private int contentid;
	private int looptime;
	private String content;
	private String bak;
	private String badge;
	private String sound;
	private String o;
	private long createtime;

	public PushMsg() {
	}

	/**
	 * Reads a parcel written by writeToParcel (byte only tells this constructor apart).
	 */
	public PushMsg(Parcel in, byte ignored) {
		// Reads must match writeToParcel exactly in both order and type; one mismatched readInt or
		// readString shifts every later field.
		id = in.readInt();
		type = in.readInt();
		contentid = in.readInt();
		looptime = in.readInt();
		content = in.readString();
		bak = in.readString();
		badge = in.readString();
		sound = in.readString();
		o = in.readString();
		createtime = in.readLong();
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added to the class must be written here and read in the Parcel constructor at
		// the same position, with the same type.
		dest.writeInt(id);
		dest.writeInt(type);
		dest.writeInt(contentid);
		dest.writeInt(looptime);
		dest.writeString(content);
		dest.writeString(bak);
		dest.writeString(badge);
		dest.writeString(sound);
		dest.writeString(o);
		dest.writeLong(createtime);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setContentid(int contentid) {
		this.contentid = contentid;
	}

	public void setLooptime(int looptime) {
		this.looptime = looptime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setBak(String bak) {
		this.bak = bak;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public String getO() {
		return o;
	}

	public void setO(String o) {
		this.o = o;
	}

	/**
	 * Returns epoch seconds, not milliseconds, so multiply by 1000 before passing the value to
	 * Date or Calendar.
	 */
	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
}
