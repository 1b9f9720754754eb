/*
 * A load-more gesture only calls reloadWeibos. Unlike the refresh listener, it leaves the page
 * index untouched.
 */
package unnamed;

import com.calnoto.weibo.HotRecommendFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class HotRecommendMoreListener
    implements PullToRefreshListView.OnMoreListener
{

    public HotRecommendMoreListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    
    public final void onMore()
    {
        HotRecommendFragment.reloadWeibos(hotRecommendFragment);
    }

    final HotRecommendFragment hotRecommendFragment;
}
