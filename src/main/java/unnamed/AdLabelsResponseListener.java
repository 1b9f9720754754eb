/*
 * Handles a successful banner request by parsing the response's "ads" array into labels, storing
 * them on the fragment, and deciding whether the banner header stays in the list. An error carried
 * by the first label, a parse failure or an empty list hides the banner and removes it from the
 * list's headers, but only if it was showing. Any other result appends each label's title to the
 * shared advises list and shows the banner with the stored labels.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.bean.ArrayOfLabel;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 轮播图网络请求成功监听
 * 
 */
public final class AdLabelsResponseListener implements Listener {

	final CircleFragment fragment;
	
	public AdLabelsResponseListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		JSONObject response = (JSONObject) o;
		// Stays null when parsing throws, which sends control to the last branch that only hides a
		// visible banner.
		List<ArrayOfLabel> result = null;
		try {
			result = ParserJson.parseArrayOfLabelList(response.toString(),"ads");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (result != null) {
			CircleFragment.setLabelList(fragment, result);
			// An error object on the first label marks the whole reply as an error rather than ad
			// data, even if more labels follow.
			if(!CircleFragment.getLabelList(fragment).isEmpty() && ((ArrayOfLabel) CircleFragment.getLabelList(fragment).get(0)).getErrorInfo() != null) {
				// When dealError reports it did not handle the error, an access-token request is
				// started with no message.
				if(!((ArrayOfLabel) CircleFragment.getLabelList(fragment).get(0)).getErrorInfo().dealError(fragment)){
					fragment.addGetAccesstokenService(null);
				}
				// The isAdShowing guard ensures the header is removed only once and keeps the flag
				// matching the list's header state.
				if(CircleFragment.isAdShowing(fragment)) {
				CircleFragment.getAdContainer(fragment).setVisibility(View.GONE);
				CircleFragment.getListView(fragment).removeHeaderView(CircleFragment.getAdContainer(fragment));
				CircleFragment.setAdShowing(fragment, false);				}
			}else {
				if (CircleFragment.getLabelList(fragment).size() > 0) {
						for (int i = 0; i < CircleFragment.getLabelList(fragment).size(); i++) {
								// advises is a shared static list, and titles are appended here
								// without clearing it first.
								MainConstants.advises.add(((ArrayOfLabel) CircleFragment.getLabelList(fragment).get(i)).getAdtitle());
						}
						CircleFragment.getAdContainer(fragment).setVisibility(View.VISIBLE);
						CircleFragment.setAdShowing(fragment, true);
						CircleFragment.showAdBanner(fragment, CircleFragment.getLabelList(fragment));
				} else if(CircleFragment.isAdShowing(fragment)){
						CircleFragment.getAdContainer(fragment).setVisibility(View.GONE);
						CircleFragment.getListView(fragment).removeHeaderView(CircleFragment.getAdContainer(fragment));
						CircleFragment.setAdShowing(fragment, false);
				}
			}		
		}else if(CircleFragment.isAdShowing(fragment)){
			CircleFragment.getAdContainer(fragment).setVisibility(View.GONE);
			CircleFragment.getListView(fragment).removeHeaderView(CircleFragment.getAdContainer(fragment));
			CircleFragment.setAdShowing(fragment, false);			
	}}

}
