/*
 * Forwards list scroll events to the custom pull-to-refresh list so its own handling keeps
 * working. It also ends the adapter's playback once the playing row scrolls out of view.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.PraiseActivity;

public final class PraiseScrollListener
  implements AbsListView.OnScrollListener
{
  final PraiseActivity activity;

  public PraiseScrollListener(PraiseActivity paramPraiseActivity)
  {
    this.activity = paramPraiseActivity;
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Forwarding comes first; the check below adds the header count to the adapter's playing index
    // to get a list position, e.g. index 4 with one header is position 5, kept while the first
    // visible position is 3 with 4 rows shown (3 to 6).
    PraiseActivity.getListView(this.activity).onScrollCustom(paramAbsListView, paramInt1, paramInt2, paramInt3);
    // stop playback once the playing row has left the visible range
    if ((this.activity.adapterPraise != null) && ((this.activity.adapterPraise.getPlayingPosition() + PraiseActivity.getListView(this.activity).getHeaderViewsCount() < paramInt1) || (this.activity.adapterPraise.getPlayingPosition() + PraiseActivity.getListView(this.activity).getHeaderViewsCount() > paramInt2 + paramInt1 - 1)))
      this.activity.adapterPraise.destoryPlay();
  }

  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    PraiseActivity.getListView(this.activity).onScrollStateChangedCustom(paramAbsListView, paramInt);
  }
}
