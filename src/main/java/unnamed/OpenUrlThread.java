/*
 * Text counterpart of BinaryOpenUrlThread. It makes one request through HttpManager.openUrl on its
 * own thread and gives the response string, or the WeiboException, to the listener if there is
 * one.
 */
package unnamed;

import com.calnoto.weibo.share.sina.HttpManager;
import com.calnoto.weibo.share.sina.RequestListener;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

public final class OpenUrlThread extends Thread {
    public OpenUrlThread(String url, String method, WeiboParameters params, RequestListener listener) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // params must be non-null, and its "pic" value is passed as a separate argument.
            // Exceptions other than WeiboException reach no listener.
            String response = HttpManager.openUrl(this.url, this.method, this.params, this.params.getValue("pic"));
            if(this.listener != null) {
                this.listener.onComplete(response);
            }
        } catch (WeiboException e) {
            if(this.listener != null) {
                this.listener.onError(e);
            }
        }

    }

    final String method;
    final WeiboParameters params;
    final String url;
    final RequestListener listener;
}
