/*
 * Hands every download the web view starts to whatever app handles a VIEW intent for its URL, then
 * closes the web activity; the user agent, MIME type and length are not used.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.calnoto.weibo.WebActivity;

public final class WebDownloadListener implements DownloadListener {
	final WebActivity activity;
	
    public WebDownloadListener(WebActivity webActivity) {
		activity = webActivity;
	}

	// 下载
    @Override
    public final void onDownloadStart(String url, String userAgent,
	    String contentDisposition, String mimetype, long contentLength) {
		Uri uri = Uri.parse(url);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		activity.finish();
    }
}
