/*
 * Holds one request's URL, parameters, method, owning service key and screen, plus a volatile
 * cancel flag that another thread can set while the request runs.
 */
package com.calnoto.weibo.net;

/**
 * 一次网络请求：NetUtil.sendRequest 发送，NetManager 管理与取消
 */
public class NetTask {

	/** 请求地址，可带 ?参数 */
	public String a;
	/** 请求参数 key=value&... */
	public String b;
	/** 请求方法 POST 或 GET */
	public String d;
	/** 请求所在界面，失败时在其界面线程提示；须为 Activity 或 null */
	public Object f;
	/** 所属服务的 key，NetManager.cancelNetsBySevicekey 按它取消 */
	public int serviceKey;
	/** 已取消：sendRequest 停止读取并返回 null */
	public volatile boolean cancelled;

	/**
	 * Stores the values as given and checks none of them.
	 */
	public NetTask(String url, String params, String method, int serviceKey, Object context) {
		this.a = url;
		this.b = params;
		this.d = method;
		this.serviceKey = serviceKey;
		this.f = context;
	}
}
