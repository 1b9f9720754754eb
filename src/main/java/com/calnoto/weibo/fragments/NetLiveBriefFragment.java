/*
 * Shows the details of one net-live item, read from a serialized bean, plus a collect button whose
 * label reflects favorite state. newInstance stores the bean in the arguments, and onCreate reads
 * it back. onCreateView fills the title, the start time, an HTML description in a WebView, and
 * optional organizer, location, category and notice rows, hiding each row whose text is blank. For
 * a signed-in account it asks the server whether the item is already a favorite. That reply, and
 * the replies to add or remove requests sent on click, go to listener objects holding this
 * fragment, which can call updateCollectButton.
 */
package com.calnoto.weibo.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.NetLiveBriefCancelFavoriteListener;
import unnamed.NetLiveBriefFavoriteListener;
import unnamed.NetLiveBriefStatusListener;

public class NetLiveBriefFragment extends BaseFragment {

	private TextView collectButton;
	
	/**
	 * Stays null when no arguments were set; onCreateView then skips all view setup.
	 */
	private NetLiveDetailsBean bean;

	/**
	 * Built together with the fragment, so every favorite request reuses the same listener
	 * instances, each holding a reference to this fragment.
	 */
	private Listener delFavoriteListener = new NetLiveBriefCancelFavoriteListener(
			this);
	private Listener addFavoriteListener = new NetLiveBriefFavoriteListener(
			this);
	private Listener statusListener = new NetLiveBriefStatusListener(this);

	public NetLiveBriefFragment() {

	}

	public static final NetLiveBriefFragment newInstance(
			NetLiveDetailsBean bean) {
		NetLiveBriefFragment fragment = new NetLiveBriefFragment();
		Bundle bundle = new Bundle();
		// The key must match the one read back in onCreate.
		bundle.putSerializable("LIVEBEAN", bean);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			bean = (NetLiveDetailsBean) bundle.getSerializable("LIVEBEAN");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_net_live_desc, container, false);
		// Without a bean only the bare layout is returned, and collectButton is never assigned.
		if (bean == null || view == null) {
			return view;
		}
		TextView title = (TextView) view.findViewById(R.id.net_live_title);
		TextView startTime = (TextView) view
				.findViewById(R.id.net_live_start_time);
		// Always true here because of the early return above.
		if (bean != null) {
			collectButton = (TextView) view.findViewById(R.id.net_live_collect);
			collectButton.setOnClickListener(this);
			// A user id of 0 counts as no signed-in account, so no status query is sent and the
			// button keeps its layout text.
			if (MainConstants.getAccount().getUserId() != 0) {
				jsonRequest = VolleyTools.requestString(UrlConstants.URL_FAVORITES_IS_NET_LIVE, favoriteParams(),
						statusListener, null);
			}
			title.setText(bean.getTitle());
			startTime.setText("开始时间:" + bean.getStarttime());
			WebView webView = (WebView) view.findViewById(R.id.live_brief_text);
			// The description is rendered as HTML in UTF-8 with no base URL.
			webView.loadDataWithBaseURL(null, bean.getDes(), "text/html", "utf-8", null);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebChromeClient(new WebChromeClient());

			TextView organizer = (TextView) view
					.findViewById(R.id.net_live_organizer);
			String s = bean.getOrganizer();
			// Null, empty or whitespace-only values hide the row instead of showing a bare label.
			if (s != null && !s.trim().equals("")) {
				organizer.setText("主办方:" + s);
			} else {
				organizer.setVisibility(View.GONE);
			}

			TextView location = (TextView) view
					.findViewById(R.id.net_live_location);
			s = bean.getLocation();
			if (s != null && !s.trim().equals("")) {
				location.setText("地点:" + s);
			} else {
				location.setVisibility(View.GONE);
			}

			TextView types = (TextView) view.findViewById(R.id.net_live_type);
			s = bean.getIndustry();
			if (s != null && !s.trim().equals("")) {
				types.setText("类别:" + s);
			} else {
				types.setVisibility(View.GONE);
			}
			 
			TextView live_notice_text=(TextView)view.findViewById(R.id.live_notice_text);
			LinearLayout line=(LinearLayout)view.findViewById(R.id.live_notice);
			s=bean.getNotice();
			// The notice container is made visible only for non-blank text; otherwise the whole
			// container is removed from layout.
			if(s!=null&& !s.trim().equals("")){
				live_notice_text.setText(s);
				line.setVisibility(View.VISIBLE);
			}else {
				line.setVisibility(View.GONE);
			}
		}
		return view;
	}

	/**
	 * Sets the button text and its top drawable. Bounds are set explicitly because
	 * setCompoundDrawables draws nothing without them, unlike
	 * setCompoundDrawablesWithIntrinsicBounds. This needs an attached fragment, so getActivity is
	 * non-null, and a collectButton assigned in onCreateView.
	 */
	public static final void updateCollectButton(NetLiveBriefFragment activity,
			boolean isFavorite) {
		LogUtil.i("setViewStatus:" + isFavorite);
		Drawable drawable = null;
		String net_live_collect = "收藏";
		if (isFavorite) {
			drawable = activity.getActivity().getResources()
					.getDrawable(R.drawable.net_live_has_collect);
			net_live_collect = "已收藏";
		} else {
			drawable = activity.getActivity().getResources()
					.getDrawable(R.drawable.net_live_collect);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		activity.collectButton.setCompoundDrawables(null, drawable, null, null);
		activity.collectButton.setText(net_live_collect);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.net_live_collect:
			String net = ((TextView) collectButton).getText().toString();
			// The visible label decides the action: text equal to R.string.collect means not yet a
			// favorite, so the click adds it; any other text removes it.
			if (net.equals(getActivity().getString(R.string.collect))) {
				LogUtil.i("mCollect.getText().toString():"
						+ ((TextView) collectButton).getText().toString()
						+ "/getActivity().getString(R.string.collect):"
						+ getActivity().getString(R.string.collect));
				toggleKeyboard(true);
			} else {
				LogUtil.i("mCollect.getText().toString():"
						+ ((TextView) collectButton).getText().toString()
						+ "/getActivity().getString(R.string.collect):"
						+ getActivity().getString(R.string.collect));
				toggleKeyboard(false);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Shared by the status, add and remove requests: the item id, the account's access token and
	 * the api key. Requires a non-null bean.
	 */
	private Map<String, String> favoriteParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("nlid", bean.getNlid() + "");
		params.put("access_token", MainConstants.getAccount()
				.getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		return params;
	}

	/**
	 * true sends the add request to addFavoriteListener and false sends the delete request to
	 * delFavoriteListener; the latest request is kept in jsonRequest. Nothing is sent without a
	 * bean.
	 */
	private void toggleKeyboard(boolean isCollectLive) {
		LogUtil.i("mCollect.getText().toString()_isCollectLive:"
				+ isCollectLive);
		if (bean != null) {
			Map<String, String> params = favoriteParams();
			String url = null;
			if (isCollectLive) {
				url = UrlConstants.URL_FAVORITES_NET_LIVE;
				jsonRequest = VolleyTools.requestString(url, params,
						addFavoriteListener, null);
			} else {
				url = UrlConstants.URL_DELNETLIVEFAVORITE_NET_LIVE;
				jsonRequest = VolleyTools.requestString(url, params,
						delFavoriteListener, null);
			}
			LogUtil.i("nlid:" + bean.getNlid() + "url:" + url);
		}

	}

}
