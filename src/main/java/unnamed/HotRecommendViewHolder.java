/*
 * Per-row cache of a hot recommendation cell's views: two avatar sizes, icon, arrow, title and
 * content texts, and left and right containers, plus the adapter that built it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.adapter.HotRecommendAdapter;
import com.calnoto.weibo.myview.RoundedImageView;

public final class HotRecommendViewHolder
{
  public ImageView arrowView;
  public RoundedImageView avatarBigView;
  public RoundedImageView avatarView;
  public TextView contentView;
  public ImageView iconView;
  public RelativeLayout leftContainer;
  public RelativeLayout rightContainer;
  public TextView titleView;
  final HotRecommendAdapter hotRecommendAdapter;

  public HotRecommendViewHolder(HotRecommendAdapter paramHotRecommendAdapter)
  {
    this.hotRecommendAdapter = paramHotRecommendAdapter;
  }
}
