/*
 * Opens the detail activity for a tapped gallery advert, passing its title as the "topicname"
 * extra and its image URL as the "clientimage" extra. The fragment object serves as the intent's
 * context and also starts the activity.
 */
package unnamed;

import android.content.Intent;

import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.HotRecommendFragment;
import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.myview.MyGallery;

public final class HotRecommendAdvertClickListener
    implements MyGallery.OnItemClick
{

    public HotRecommendAdvertClickListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    
    public final void click(int position)
    {
        if(HotRecommendFragment.getAdvertList(hotRecommendFragment) != null && HotRecommendFragment.getAdvertList(hotRecommendFragment).size() > 0)
        {
        	Intent intenta = new Intent();
        	intenta.setClass(hotRecommendFragment, ActivitesDetailActivity.class);
        	// The position is reduced modulo the advert count, so position 5 with 2 adverts opens
        	// the second advert. Nothing happens while no adverts are loaded.
        	intenta.putExtra("topicname", ((HotRecommendAdvertBean)HotRecommendFragment.getAdvertList(hotRecommendFragment).get(position % HotRecommendFragment.getAdvertList(hotRecommendFragment).size())).getTitle());
        	intenta.putExtra("clientimage", ((HotRecommendAdvertBean)HotRecommendFragment.getAdvertList(hotRecommendFragment).get(position % HotRecommendFragment.getAdvertList(hotRecommendFragment).size())).getImgurl());
            hotRecommendFragment.startActivity(intenta);
        }
    }

    final HotRecommendFragment hotRecommendFragment;
}
