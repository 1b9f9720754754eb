/*
 * Glide listener for drawable loads. It sets the height of the row's second image view from the
 * drawable's intrinsic aspect ratio at the view's width, and leaves delivery of the drawable to
 * Glide.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.utils.LogUtil;

public final class DrawableSizeRequestListener implements RequestListener {
    final WeiboAdapter adapter;
    final BlogHolder holder;

    public DrawableSizeRequestListener(WeiboAdapter adapter, BlogHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource flag, boolean flag1) {
        Drawable drawable = (Drawable) obj;
        LogUtil.d((new StringBuilder("showImageRe onResourceReady:")).append(drawable.getIntrinsicWidth()).append("|").append(drawable.getIntrinsicHeight()).append(" target:").append(target).append(" ").append(drawable).toString());
        // Index 1 is the same slot that VideoPlayerListener uses when the item's fromID is
        // positive.
        android.view.ViewGroup.LayoutParams layoutparams = holder.imgIView[1].getLayoutParams();
        // Uses the intrinsic size; e.g. an 800×1200 drawable in a 400px-wide view gives
        // 1200/800×400 = 600px.
        layoutparams.height = (int) (((float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth()) * (float) layoutparams.width);
        holder.imgIView[1].setLayoutParams(layoutparams);
        // Returning false keeps Glide's normal delivery of the drawable to its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object obj, Target target, boolean flag) {
        return false;
    }
}
