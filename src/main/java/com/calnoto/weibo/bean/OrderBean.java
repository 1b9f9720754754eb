/*
 * Holds one order of a paid programme as plain fields with accessors. It mixes three things: the
 * order data, the payment fields that go with it, and two public fields of list-row view state
 * that sit outside the getter and setter pattern. Every field starts at its Java default, so ints
 * read 0 and strings null until a setter runs.
 */
package com.calnoto.weibo.bean;

import android.view.ViewGroup;

/**
 * An order of a paid live programme. canMove and rootView are the list row's swipe state.
 */
public class OrderBean {
	private String title;
	private String imgurl;
	/**
	 * The price is kept as text, so it is shown exactly as given and must be parsed before any
	 * arithmetic or comparison.
	 */
	private String total_fee; // price
	private int product_categoryid;
	private int product_status;
	private String oid_code;
	/**
	 * Text rather than a number, so convert it before comparing two orders or building a Date; a
	 * Date also needs the seconds multiplied by 1000.
	 */
	private String starttime; // epoch seconds
	private String nlid_code;
	private int status; // 20: paid
	private String order_id;
	private String body;
	private String notify_url;
	private int tpp; // pay platform
	private String pay_prepay_id;
	private String pay_sign;
	private String product_id;
	/**
	 * These two fields are written and read directly with no accessors. They describe the row on
	 * screen, not the order, so code that copies or compares order data should leave them out.
	 */
	public boolean canMove;
	public ViewGroup rootView;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public void setProduct_categoryid(int product_categoryid) {
		this.product_categoryid = product_categoryid;
	}

	public void setProduct_status(int product_status) {
		this.product_status = product_status;
	}

	public String getOid_code() {
		return oid_code;
	}

	public void setOid_code(String oid_code) {
		this.oid_code = oid_code;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getNlid_code() {
		return nlid_code;
	}

	public void setNlid_code(String nlid_code) {
		this.nlid_code = nlid_code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public int getTpp() {
		return tpp;
	}

	public void setTpp(int tpp) {
		this.tpp = tpp;
	}

	public String getPay_prepay_id() {
		return pay_prepay_id;
	}

	public void setPay_prepay_id(String pay_prepay_id) {
		this.pay_prepay_id = pay_prepay_id;
	}

	public String getPay_sign() {
		return pay_sign;
	}

	public void setPay_sign(String pay_sign) {
		this.pay_sign = pay_sign;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
}
