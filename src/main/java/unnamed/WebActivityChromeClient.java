/*
 * Lets the page's full-screen custom view take the web view's place in its parent, and puts the
 * web view back when the custom view is hidden. It sets the activity's go-back flag while a custom
 * view is shown, which the back button checks. It also forwards load progress to the progress bar.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnoto.weibo.WebActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class WebActivityChromeClient extends WebChromeClient {
	final WebActivity activity;
	/**
	 * Non-null only while a custom view sits in place of the web view.
	 */
	private View customView = null;
	private WebChromeClient.CustomViewCallback customViewCallback = null;
	
    public WebActivityChromeClient(WebActivity outer) {
	super();
    	activity = outer;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
	WebActivity.getProgressBar(activity).setProgress(progress);
	super.onProgressChanged(view, progress);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
	// A second show request while a callback is held does not swap views; it hides the pending
	// view, clears the callback and leaves the custom view field as it was.
	if (customViewCallback != null) {
	    customViewCallback.onCustomViewHidden();
	    customViewCallback = null;
	    return;
	} else {
	    ViewGroup parent = (ViewGroup) WebActivity.getWebView(activity).getParent();
	    parent.getClass().getName();
	    parent.removeView(WebActivity.getWebView(activity));
	    parent.addView(view);
	    customView = view;
	    customViewCallback = callback;
	    WebActivity.setGoBackPending(activity, true);
	    LogUtil.i("setWebChromeClient_onShowCustomView");
	}
    }

    @Override
    public final void onHideCustomView() {
        LogUtil.i("setWebChromeClient_onHideCustomView");
        if (customView == null) {
            return;
        } else {
	    if (customViewCallback != null) {
		customViewCallback.onCustomViewHidden();
		customViewCallback = null;
	    }
	    ViewGroup parent = (ViewGroup) customView.getParent();
	    parent.removeView(customView);
	    parent.addView(WebActivity.getWebView(activity));
	    customView = null;
	    WebActivity.setGoBackPending(activity, false);
	}
    }
}
