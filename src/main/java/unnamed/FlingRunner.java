/*
 * Drives a fling on the photo view. fling turns the display rect and the view size into scroll
 * bounds and starts the scroller from the current offset. run then moves the supplementary matrix
 * by each change in scroller position, reapplies the draw matrix and reposts itself on the next
 * animation frame until the scroller finishes or the view is gone.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.widget.ImageView;

import com.calnoto.weibo.viewpic.Compat;
import com.calnoto.weibo.viewpic.PhotoViewAttacher;
import com.calnoto.weibo.viewpic.ScrollerProxy;

public final class FlingRunner
  implements Runnable
{
  final PhotoViewAttacher attacher;
  private int lastX;
  private int lastY;
  private final ScrollerProxy scroller;

  public FlingRunner(PhotoViewAttacher paramPhotoViewAttacher, Context paramContext)
  {
    this.attacher = paramPhotoViewAttacher;
    this.scroller = ScrollerProxy.getScroller(paramContext);
  }

  public final void cancel()
  {
    this.scroller.forceFinished(true);
  }

  public final void fling(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    RectF localRectF = this.attacher.getDisplayRect();
    if (localRectF == null)
      return;
    // The scroll position is the negated rect offset, so a rect whose left edge is at -150 starts
    // the scroll at 150.
    int i = Math.round(-localRectF.left);
    int j;
    int k;
    // When the image is wider than the width argument, X may range from 0 to the overflow, so a
    // width of 1000 in a 480 view gives 0..520. Otherwise the minimum and maximum both equal the
    // start, which pins that axis.
    if (paramInt1 < localRectF.width())
    {
      k = Math.round(localRectF.width() - paramInt1);
      j = 0;
    }
    else
    {
      j = i;
      k = i;
    }
    int m = Math.round(-localRectF.top);
    int n;
    int i1;
    if (paramInt2 < localRectF.height())
    {
      i1 = Math.round(localRectF.height() - paramInt2);
      n = 0;
    }
    else
    {
      n = m;
      i1 = m;
    }
    this.lastX = i;
    this.lastY = m;
    // only fling when there is room to move on at least one axis
    if ((i != k) || (m != i1))
      this.scroller.fling(i, m, paramInt3, paramInt4, j, k, n, i1, 0, 0);
  }

  public final void run()
  {
    if (this.scroller.isFinished())
      return;
    ImageView localImageView = this.attacher.getImageView();
    if ((localImageView == null) || (!this.scroller.computeScrollOffset()))
      return;
    int i = this.scroller.getCurrX();
    int j = this.scroller.getCurrY();
    // The translation is previous minus current: the scroller tracks the viewport, so the image
    // moves the opposite way.
    PhotoViewAttacher.getSuppMatrix(this.attacher).postTranslate(this.lastX - i, this.lastY - j);
    PhotoViewAttacher.setImageViewMatrix(this.attacher, this.attacher.getDrawMatrix());
    this.lastX = i;
    this.lastY = j;
    Compat.postOnAnimation(localImageView, this);
  }
}
