/*
 * Glide listener that saves a loaded bitmap as a thumbnail file for one photo attachment, then
 * refreshes the editor's photo grid once every photo has a thumbnail path. Load failures are left
 * to Glide's default handling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.bean.PicAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class SendBlogThumbnailRequestListener
implements RequestListener {
    public SendBlogThumbnailRequestListener(Context context, File file, PicAttachment picAttachment, SendBlogActivity sendBlogActivity) {
        this.context = context;
        this.file = file;
        this.attachment = picAttachment;
        this.activity = sendBlogActivity;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object object, Target target, boolean bl) {
        // Returning false lets the target handle the failure as usual; the attachment keeps no
        // thumbnail path.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object object, Object object2, Target target, DataSource bl, boolean bl2) {
        // The bitmap is wrapped with Glide's bitmap pool so the registry's result encoder can
        // write it.
        BitmapResource resource = BitmapResource.obtain((Bitmap)object, Glide.get(this.context).getBitmapPool());
        boolean encoded = Glide.get(this.context).getRegistry().getResultEncoder(resource).encode(resource, this.file, new Options());
        // If encoding fails, the path stays empty, and this call will not trigger the grid
        // refresh.
        if (encoded) {
            this.attachment.setThumnailPath(this.file.getAbsolutePath());
        }
        // refresh the grid only once every photo has a thumbnail
        boolean allReady = true;
        Iterator<PicAttachment> iterator = ((ArrayList<PicAttachment>)SendBlogActivity.getPhotoList(this.activity)).iterator();
        while (iterator.hasNext()) {
            // A single empty path makes the result false and it stays false. With three photos,
            // only the callback that fills the last path triggers the refresh.
            allReady = TextUtils.isEmpty(iterator.next().getThumnailPath()) ? false : allReady;
        }
        if (allReady) {
            SendBlogActivity.triggerRefreshPhotoGrid(this.activity);
        }
        // Returning true tells Glide the resource was handled, so the target does not receive it.
        return true;
    }

    private Context context;
    private File file;
    private PicAttachment attachment;
    private SendBlogActivity activity;
}
