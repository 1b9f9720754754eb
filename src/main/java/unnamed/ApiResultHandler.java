/*
 * Runs on the handler's looper thread and unpacks the coded messages posted by ApiRequestListener.
 * It casts each payload back to its type and calls the matching method of the listener that
 * AbsOpenAPI.getRequestListener returns. If that listener is null, the message is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.share.sina.AbsOpenAPI;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ApiResultHandler extends Handler {
    public ApiResultHandler(AbsOpenAPI api) {
        this.api = api;
    }

    @Override
    public final void handleMessage(Message message) {
        if(AbsOpenAPI.getRequestListener(this.api) != null) {
            // These codes must match the ones ApiRequestListener sends. Any other code is ignored,
            // and a payload of the wrong type throws ClassCastException here.
            switch(message.what) {
                case 1:
                    AbsOpenAPI.getRequestListener(this.api).onComplete((String)message.obj);
                    break;
                case 2:
                    AbsOpenAPI.getRequestListener(this.api).onComplete4binary((ByteArrayOutputStream)message.obj);
                    break;
                case 3:
                    AbsOpenAPI.getRequestListener(this.api).onIOException((IOException)message.obj);
                    break;
                case 4:
                    AbsOpenAPI.getRequestListener(this.api).onError((WeiboException)message.obj);
            }
        }

    }

    final AbsOpenAPI api;
}
