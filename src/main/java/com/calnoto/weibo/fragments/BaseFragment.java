/*
 * Base for tab fragments. It gives subclasses empty click and reload hooks and cancels the stored
 * volley request when the fragment is destroyed. It also sends an accessToken refresh request
 * whose response goes to an OauthTokenListener built around this fragment. The token passed in is
 * kept on the fragment and read or cleared through the static accessors.
 */
package com.calnoto.weibo.fragments;

import android.view.View;

import com.android.volley.Request;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.OauthTokenListener;

/**
 * 标签页 Fragment 基类：点击回调、随页面取消的请求、直播类型以及 accessToken 的重新获取
 */
public abstract class BaseFragment extends com.calnoto.weibo.BaseFragment implements View.OnClickListener {

	/** HOME_URL_NET_LIVE 的 typeid：全部、高校直播、品牌直播 */
	public final String ALL_LIVE_TYPE = "0";
	public final String COLLEGES_LIVE_TYPE = "1";
	public final String BRAND_LIVE_TYPE = "2";

	/** 当前的 volley 请求，页面销毁时取消 */
	protected Request jsonRequest;

	private String accessToken = null;

	@Override
	public void onClick(View v) {
	}

	/** 重新请求本页数据，由子类实现 */
	public void requestViewData() {
	}

	@Override
	public void onDestroy() {
		// Only the request currently held is cancelled; one that an earlier assignment replaced is
		// not.
		if (jsonRequest != null)
			jsonRequest.cancel();
		super.onDestroy();
	}

	public static String getAccessToken(BaseFragment fragment) {
		return fragment.accessToken;
	}

	public static String clearAccessToken(BaseFragment fragment) {
		// This always returns null after clearing.
		fragment.accessToken = null;
		return fragment.accessToken;
	}

	/**
	 * 登录信息过期时重新获取 AccessToken，结果由 OauthTokenListener 处理
	 */
	public void addGetAccesstokenService(String access_token) {
		this.accessToken = access_token;
		Map<String, String> params = new HashMap<String, String>();
		params.put("grant_type", "userid");
		params.put("refresh_token", "");
		// The uid is the current account's user id, sent as text.
		params.put("uid", "" + MainConstants.getAccount().getUserId());
		params.put("password", "");
		params.put("secret_key", "YOUR_SECRET_KEY");
		params.put("api_key", "YOUR_API_KEY");
		VolleyTools.requestString(UrlConstants.URL_OAUTH2_ACCESSTOKEN, params, new OauthTokenListener(this), null);
	}
}
