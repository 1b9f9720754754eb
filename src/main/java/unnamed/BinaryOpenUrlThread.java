/*
 * Runs one binary HTTP request through HttpManager.openUrl4Binary on its own thread. It hands
 * either the resulting stream or the WeiboException to an optional RequestListener, still on this
 * worker thread. Wrapping the listener in ApiRequestListener moves those calls onto a handler.
 */
package unnamed;

import android.content.Context;

import com.calnoto.weibo.share.sina.HttpManager;
import com.calnoto.weibo.share.sina.RequestListener;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;

public final class BinaryOpenUrlThread extends Thread {
    public BinaryOpenUrlThread(Context context, String url, String method, WeiboParameters params, RequestListener listener) {
        this.context = context;
        this.url = url;
        this.method = method;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // The "pic" parameter value is passed as a separate argument. params must not be null,
            // or this throws before any listener hears about it. Only WeiboException is caught, so
            // any other runtime error ends the thread with no callback.
            ByteArrayOutputStream stream = HttpManager.openUrl4Binary(this.context, this.url, this.method, this.params, this.params.getValue("pic"));
            if(this.listener != null) {
                this.listener.onComplete4binary(stream);
            }
        } catch (WeiboException e) {
            if(this.listener != null) {
                this.listener.onError(e);
            }
        }

    }

    final Context context;
    final RequestListener listener;
    final WeiboParameters params;
    final String url;
    final String method;
}
