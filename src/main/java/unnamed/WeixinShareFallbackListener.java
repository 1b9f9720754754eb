/*
 * Once Glide has loaded the share image, turns it into a 150 by 150 thumbnail and sends the
 * prepared WeChat message. The bitmap is compressed and scaled. If it was null or compression
 * returned null, the app's portrait drawable is scaled to the same size and used instead. The
 * thumbnail bytes, a timestamped "webpage" transaction and the message are set on the request
 * before it is sent.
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

public final class WeixinShareFallbackListener implements RequestListener {
    public WeixinShareFallbackListener(Context context, WXMediaMessage shareObj,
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
        // Returning false lets Glide handle the failure normally. No WeChat request is sent when
        // the image fails to load.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model,
                                         Target target, DataSource isFromMemoryCache, boolean isFirstResource) {
        // The cast requires the Glide request to load a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            bitmap = ShareOperate.compressBitmap(bitmap);
            if (bitmap != null) {
                // A fixed 150 by 150 size ignores the aspect ratio, so non-square images are
                // stretched.
                bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            }
        }
        if (bitmap == null) {
            bitmap = Bitmap
                    .createScaledBitmap(
                            ((BitmapDrawable) context.getResources().getDrawable(
                                    R.drawable.portrait)).getBitmap(), 150,
                            150, true);
        }
        message.thumbData = BitmapUtil
                .bmpToByteArray(bitmap, true);
        req.transaction = ShareOperate.withTimestamp("webpage");
        req.message = message;
        api.sendReq(req);
        // Returning false lets Glide still deliver the bitmap to its target after the share is
        // sent.
        return false;
    }

}
