/*
 * Watches the topic list's scrolling. Each scroll event stops the adapter's video playback if the
 * playing item has left the visible rows. Scroll-state changes are passed on to the list's own
 * custom handler.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.TopicActivity;

public final class TopicScrollListener
  implements AbsListView.OnScrollListener
{
  final TopicActivity activity;

  public TopicScrollListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  /**
   * The playing position is shifted by the header count to get a list index. For example, with 1
   * header, first visible 5 and 4 visible rows, indices 5 to 8 are kept, so playing position 3
   * (index 4) or 8 (index 9) stops playback.
   */
  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Stop playback once the playing item scrolls out of the visible range
    if ((TopicActivity.getWeiboAdapter(this.activity) != null) && ((TopicActivity.getWeiboAdapter(this.activity).getPlayingPosition() + TopicActivity.getListView(this.activity).getHeaderViewsCount() < paramInt1) || (TopicActivity.getWeiboAdapter(this.activity).getPlayingPosition() + TopicActivity.getListView(this.activity).getHeaderViewsCount() > paramInt2 + paramInt1 - 1)))
      TopicActivity.getWeiboAdapter(this.activity).destoryPlay();
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    TopicActivity.getListView(this.activity).onScrollStateChangedCustom(paramAbsListView, paramInt);
  }
}
