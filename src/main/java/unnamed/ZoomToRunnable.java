/*
 * Animates a zoom by reposting itself to the image view's handler until the duration has passed,
 * scaling linearly from the start scale. For example, start 1.0, a delta of 0.005 per ms and a
 * duration of 200 give 1.5 at 100 ms and end at 2.0. Elapsed time is capped at the duration, so
 * the last step lands exactly there.
 */
package unnamed;

import com.calnoto.weibo.viewpic.ImageViewTouchBase;

public final class ZoomToRunnable implements Runnable {
    final ImageViewTouchBase imageView;
    final float duration; // 动画时长
    final long startTime; // 开始时间
    final float startScale; // 起始缩放比例
    final float scaleDelta; // 每毫秒的缩放增量
    final float focusX;
    final float focusY;
    
    public ZoomToRunnable(ImageViewTouchBase imageViewTouchBase,
            float f, long time, float f2, float f3, float f4,
            float f5) {
        this.imageView = imageViewTouchBase;
        this.duration = f;
        this.startTime = time;
        this.startScale = f2;
        this.scaleDelta = f3;
        this.focusX = f4;
        this.focusY = f5;
    }

    @Override
    public final void run() {
        float time, scale, t;
        t = System.currentTimeMillis() - startTime;
        time = Math.min(duration, t);
        scale = startScale + scaleDelta * time;
        imageView.zoomTo(scale, focusX, focusY);
        if (time < duration)
            imageView.mHandler.post(this);
    }
}
