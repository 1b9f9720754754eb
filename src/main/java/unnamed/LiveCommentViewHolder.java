/*
 * Per-row cache of a live comment cell's views: container, avatar, blog text, share icon, name and
 * time texts, photo and thumbnail images, plus the adapter that built it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.adapter.LiveCommentAdapter;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.myview.RoundedImageView;

public final class LiveCommentViewHolder
{
  public RelativeLayout container;
  public RoundedImageView avatarView;
  public BlogTextView blogTextView;
  public ImageView shareIcon;
  public TextView nameView;
  public TextView timeView;
  public ImageView photoView;
  public ImageView thumbnailView;
  final LiveCommentAdapter adapter;

  public LiveCommentViewHolder(LiveCommentAdapter paramLiveCommentAdapter)
  {
    this.adapter = paramLiveCommentAdapter;
  }
}
