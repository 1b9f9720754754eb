/*
 * Holds one address-book contact: a phone number, a name, a photo bitmap, a picture string, and
 * two flags for whether the contact is registered and followed. Identity rests on the phone number
 * alone. equals compares pNumber and hashCode hashes it, so sets and maps keep one entry per
 * number.
 */
package com.calnoto.weibo.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AddressBookPerson implements Serializable{
	
	private int id;
	private String pNumber;
	private String pName;
	private Bitmap pPhoto;
	private boolean registed;
	private String pic;
	private boolean followed;
	
	
	
	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * The argument order differs from the field order. pic comes before pPhoto, and registed comes
	 * before followed, so positional calls must follow this signature.
	 */
	public AddressBookPerson(int id,String pNumber, String pName, String pic,Bitmap pPhoto,boolean registed, boolean followed) {
		super();
		this.id=id;
		this.pNumber = pNumber;
		this.pName = pName;
		this.pic = pic;
		this.pPhoto = pPhoto;
		this.followed = followed;
		this.registed = registed;
	}
	public AddressBookPerson(){}
	
	public boolean isFollowed() {
		return followed;
	}
	
	public void setFollowed(boolean followed) {
		this.followed = followed;
	}
	public boolean isRegisted() {
		return registed;
	}
	public void setRegisted(boolean registed) {
		this.registed = registed;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getpNumber() {
		return pNumber;
	}
	public void setpNumber(String pNumber) {
		this.pNumber = pNumber;
	}
	public String getpName() {
		return pName;
	}
	public void setpName(String pName) {
		this.pName = pName;
	}
	public Bitmap getpPhoto() {
		return pPhoto;
	}
	public void setpPhoto(Bitmap pPhoto) {
		this.pPhoto = pPhoto;
	}
	/**
	 * Two contacts are equal when their numbers match. For example, "Ann:123" equals "Bob:123";
	 * name, photo and flags are ignored. This must stay consistent with hashCode below.
	 */
	public boolean equals(Object obj){
		if(obj instanceof AddressBookPerson){
			return ((AddressBookPerson)obj).getpNumber().equals(getpNumber());
		}else{
			return false;
		}
	}
	public int hashCode(){
		return pNumber.hashCode(); 
	}
	/**
	 * Renders as name, colon, number, for example "Ann:123".
	 */
	public String toString(){
		return pName+":"+pNumber;
	}
}
