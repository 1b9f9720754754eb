/*
 * Plain holder for one app listing: a display name, image and download URLs, description text, a
 * size, and an ErrorInfo slot for a failed reply. Every accessor just reads or writes its field
 * with no checks or conversion.
 */
package com.calnoto.weibo.bean;

@SuppressWarnings("serial")
public class AppBean {
	private String name;
	private String imageUrl;
	private String downUrl;
	private String info;
	/**
	 * The size is kept as text, so it is shown exactly as received and is never used in arithmetic
	 * here.
	 */
	private String size;
	private ErrorInfo errorInfo; 
	private String aaa;
	
	public String getAaa() {
		return aaa;
	}
	public void setAaa(String aaa) {
		this.aaa = aaa;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getDownUrl() {
		return downUrl;
	}
	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}
	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}
}
