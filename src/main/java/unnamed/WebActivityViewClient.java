/*
 * Routes links clicked in the web view: video or audio URLs open the player activity and all other
 * URLs load in the same web view. Page start and finish show and hide the progress bar.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnoto.weibo.WebActivity;
import com.calnoto.weibo.player.VideoActivity;
import com.calnoto.weibo.utils.FileUtils;
import com.calnoto.weibo.utils.LogUtil;

public final class WebActivityViewClient extends WebViewClient{
	final WebActivity activity;
	
    public WebActivityViewClient(WebActivity outer) {
    	activity = outer;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	if(FileUtils.isVideoOrAudio(url)) {
    		Intent intent = new Intent();
    		intent.setClass(activity, VideoActivity.class);
    		Bundle bundle = new Bundle();
    		// The player receives item ID 0 and an empty attachment title along with the URL.
    		bundle.putInt("itemId", 0);
    		bundle.putString("url", url);
    		bundle.putString("attachTitle", "");
    		intent.putExtras(bundle);
    		activity.startActivity(intent);
    	} else {
    		LogUtil.d(String.format("load new url:%s", url));
    		view.loadUrl(url);
    	}
	// Returning true in both branches means the web view never loads the URL on its own; the else
	// branch loads it explicitly.
	return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
	WebActivity.getProgressBar(activity).setVisibility(View.GONE);
	super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
	WebActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
	super.onPageStarted(view, url, favicon);
    }
}
