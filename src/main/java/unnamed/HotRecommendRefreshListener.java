/*
 * On pull-to-refresh, resets the page index, then reloads blogs, adverts and the new-friends
 * count.
 */
package unnamed;

import com.calnoto.weibo.HotRecommendFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class HotRecommendRefreshListener
    implements PullToRefreshListView.OnRefreshListener
{
    public HotRecommendRefreshListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    
    public final void onRefresh()
    {
       // The reset must come first, so that reloadWeibos and its response see the reset index.
       HotRecommendFragment.resetPageIndex(hotRecommendFragment);
       HotRecommendFragment.reloadWeibos(hotRecommendFragment);
        HotRecommendFragment.reloadAdverts(hotRecommendFragment);
        HotRecommendFragment.reloadNewFriendsCount(hotRecommendFragment);
    }

    final HotRecommendFragment hotRecommendFragment;
}
