/*
 * Sends a prepared WeChat webpage message once Glide has loaded its image, with the image as a 150
 * by 150 thumbnail. A null bitmap, or a null result from compression, falls back to the app's
 * portrait drawable at the same size, so a thumbnail source is always present. The request gets
 * the thumbnail bytes, a timestamped "webpage" transaction and the message before it is sent.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.utils.BitmapUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;

public final class WeixinShareListener implements RequestListener {
    public WeixinShareListener(Context context, WXMediaMessage shareObj,
                        SendMessageToWX.Req shareObj2, IWXAPI wXAPI) {
        this.context = context;
        this.message = shareObj;
        this.req = shareObj2;
        this.api = wXAPI;
    }

    final Context context;
    final WXMediaMessage message;
    final SendMessageToWX.Req req;
    final IWXAPI api;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model,
                                      Target target, boolean isFirstResource) {
        // A failed load returns false so Glide handles the failure normally, and no WeChat request
        // is sent.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model,
                                         Target target, DataSource isFromMemoryCache, boolean isFirstResource) {
        // The cast requires a Glide request built to load a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap resource2 = (Bitmap) resource;
        if (resource2 != null) {
            resource2 = ShareOperate.compressBitmap(resource2);
            if (resource2 != null) {
                // Scaling to a fixed square ignores the aspect ratio, so wide or tall images are
                // stretched.
                resource2 = Bitmap.createScaledBitmap(resource2, 150, 150, true);
            }
        }
        if (resource2 == null) {
            resource2 = Bitmap
                    .createScaledBitmap(
                            ((BitmapDrawable) context.getResources().getDrawable(
                                    R.drawable.portrait)).getBitmap(), 150,
                            150, true);
        }
        message.thumbData = BitmapUtil
                .bmpToByteArray(resource2, true);
        // The transaction is set on each call, so every request sent from here gets a fresh
        // "webpage" transaction from withTimestamp.
        req.transaction = ShareOperate.withTimestamp("webpage");
        req.message = message;
        api.sendReq(req);
        // Returning false lets Glide still deliver the bitmap to its target.
        return false;
    }

}
