/*
 * Handles the web screen's back button. If the web view can go back and the go-back flag is set,
 * it steps back in history; otherwise it finishes the activity.
 */
package unnamed;

import android.view.View;
import android.webkit.WebBackForwardList;

import com.calnoto.weibo.WebActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class WebBackClickListener implements android.view.View.OnClickListener {
	final WebActivity activity;
	
    public WebBackClickListener(WebActivity outer) {
    	activity = outer;
    }

    @Override
    public final void onClick(View v) {
	WebActivity.getWebView(activity).loadUrl("about:blank");
	WebBackForwardList list = WebActivity.getWebView(activity)
		.copyBackForwardList();
	LogUtil.i("WebActivity_onClick_back_list_size = "
		+ list.getSize());
	if (WebActivity.getWebView(activity).canGoBack()
		&& WebActivity.isGoBackPending(activity)) {
	    LogUtil.i("WebActivity_onClick_back_list = "
		    + list.getCurrentIndex());
	    // The first history entry's original URL is compared with the current one. If the second
	    // entry's URL contains the share host string, the first URL is loaded before going back.
	    String firstUrl = list.getItemAtIndex(0).getOriginalUrl();
	    if (firstUrl.equals(WebActivity.getWebView(activity).getOriginalUrl())) {
		WebActivity.getWebView(activity).loadUrl("about:blank");
	    }
	    if (list.getSize() > 1) {
		LogUtil.i("WebActivity_onKeyDown_back_list > 1");
		String secondUrl = list.getItemAtIndex(1).getOriginalUrl();
		if (null != secondUrl
			&& secondUrl
				.contains("share.baidu.com")) {
		    WebActivity.getWebView(activity).loadUrl(firstUrl);	    
		}
	    }
	    WebActivity.getWebView(activity).goBack();
	} else {
	    LogUtil.i("WebActivity_onClick_back_list_else = "
		    + list.getCurrentIndex());
	   
	    activity.finish();
	}
     
    }
}
