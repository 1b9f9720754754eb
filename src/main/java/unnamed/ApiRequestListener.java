/*
 * Moves each RequestListener callback off the worker thread by posting it to the handler that
 * AbsOpenAPI.getHandler returns for this API object. Each message carries a code for
 * ApiResultHandler to switch on: 1 for a text response, 2 for a binary stream, 3 for an
 * IOException and 4 for a WeiboException.
 */
package unnamed;

import com.calnoto.weibo.share.sina.AbsOpenAPI;
import com.calnoto.weibo.share.sina.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ApiRequestListener implements RequestListener {
    public ApiRequestListener(AbsOpenAPI api) {
        this.api = api;
    }

    @Override
    public final void onComplete(String response) {
        // obtainMessage followed by sendToTarget queues the payload on the handler's looper and
        // returns at once, without waiting for the real listener.
        AbsOpenAPI.getHandler(this.api).obtainMessage(1, response).sendToTarget();
    }

    @Override
    public final void onComplete4binary(ByteArrayOutputStream stream) {
        AbsOpenAPI.getHandler(this.api).obtainMessage(2, stream).sendToTarget();
    }

    @Override
    public final void onIOException(IOException e) {
        AbsOpenAPI.getHandler(this.api).obtainMessage(3, e).sendToTarget();
    }

    @Override
    public final void onError(WeiboException e) {
        AbsOpenAPI.getHandler(this.api).obtainMessage(4, e).sendToTarget();
    }

    final AbsOpenAPI api;
}
