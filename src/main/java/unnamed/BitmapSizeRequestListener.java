/*
 * Glide listener that, once a bitmap has loaded, resizes the first image view of a row so that its
 * height keeps the bitmap's aspect ratio at the view's current width.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.utils.LogUtil;

public final class BitmapSizeRequestListener implements RequestListener {
    final WeiboAdapter adapter;
    final BlogHolder holder;

    public BitmapSizeRequestListener(WeiboAdapter adapter, BlogHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource flag, boolean flag1) {
        Bitmap bitmap = (Bitmap) obj;
        LogUtil.d((new StringBuilder("showImage onResourceReady:")).append(bitmap.getWidth()).append("|").append(bitmap.getHeight()).append(" target:").append(target).append(" ").append(bitmap).toString());
        android.view.ViewGroup.LayoutParams layoutparams = holder.imgIView[0].getLayoutParams();
        // Height is bitmap height divided by bitmap width, times the layout width, computed in
        // float and then truncated; e.g. a 600×400 bitmap in a 300px-wide view gives 400/600×300 =
        // 200px.
        layoutparams.height = (int) (((float) bitmap.getHeight() / (float) bitmap.getWidth()) * (float) layoutparams.width);
        holder.imgIView[0].setLayoutParams(layoutparams);
        // Returning false lets Glide carry on and deliver the bitmap to the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object obj, Target target, boolean flag) {
        // Also returns false on failure, so Glide handles the failed load in its usual way.
        return false;
    }
}
