/*
 * Animates a zoom frame by frame. Each run takes the elapsed fraction of the attacher's
 * zoomDuration, eases it with the shared interpolator, and scales the supplementary matrix about
 * the pivot so the total scale reaches the eased target. It reposts itself until the eased value
 * reaches 1 or the view is gone.
 */
package unnamed;

import android.widget.ImageView;

import com.calnoto.weibo.viewpic.Compat;
import com.calnoto.weibo.viewpic.PhotoViewAttacher;

public final class ZoomAnimator
  implements Runnable
{
  final PhotoViewAttacher attacher;
  private final float pivotX;
  private final float pivotY;
  private final long startTime;
  private final float startScale;
  private final float targetScale;

  public ZoomAnimator(PhotoViewAttacher paramPhotoViewAttacher, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    this.attacher = paramPhotoViewAttacher;
    this.pivotX = paramFloat3;
    this.pivotY = paramFloat4;
    this.startTime = System.currentTimeMillis();
    this.startScale = paramFloat1;
    this.targetScale = paramFloat2;
  }

  public final void run()
  {
    ImageView localImageView = this.attacher.getImageView();
    if (localImageView == null)
      return;
    // The fraction is clamped so it never exceeds 1, however late a frame runs.
    float f1 = Math.min(1.0F, 1.0F * (float)(System.currentTimeMillis() - this.startTime) / this.attacher.zoomDuration);
    float f2 = PhotoViewAttacher.interpolator.getInterpolation(f1);
    // Dividing by the current scale turns the absolute target into a relative factor. With start
    // 1, target 3 and eased value 0.5 the goal is 2, and at a current scale of 1.5 the factor is
    // 2/1.5, about 1.33.
    float f3 = (this.startScale + (f2 * (this.targetScale - this.startScale))) / this.attacher.getScale();
    PhotoViewAttacher.getSuppMatrix(this.attacher).postScale(f3, f3, this.pivotX, this.pivotY);
    PhotoViewAttacher.checkAndDisplayMatrix(this.attacher);
    if (f2 < 1.0F)
      Compat.postOnAnimation(localImageView, this);
  }
}
