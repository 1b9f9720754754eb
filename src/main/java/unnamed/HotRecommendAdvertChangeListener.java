/*
 * Keeps the advert banner's caption, page dots and type badge in step with the gallery's current
 * item. Each lookup reduces the reported position modulo the advert count to pick a bean. A null
 * or empty advert list makes the callback do nothing.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.graphics.Bitmap;

import com.calnoto.weibo.HotRecommendFragment;
import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.myview.MyGallery;
import com.calnoto.weibo.utils.UIUtils;

public final class HotRecommendAdvertChangeListener
    implements MyGallery.ItemChange
{

    public HotRecommendAdvertChangeListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    public final void change(int change)
    {
        if(HotRecommendFragment.getAdvertList(hotRecommendFragment) != null && HotRecommendFragment.getAdvertList(hotRecommendFragment).size() > 0)
        {
        	Bitmap bitmap;
            // With 3 adverts and change 7, 7 % 3 = 1 selects the second advert. The subtitle is
            // appended through a StringBuilder, so a null subtitle shows as "null".
            HotRecommendFragment.getAdvertSubtitleView(hotRecommendFragment).setText((new StringBuilder()).append(((HotRecommendAdvertBean)HotRecommendFragment.getAdvertList(hotRecommendFragment).get(change % HotRecommendFragment.getAdvertList(hotRecommendFragment).size())).getSubtitle()).toString());
             // drawPoint receives the dot count, the selected index, the normal and selected dot
             // drawables, and a size of 12 scaled by screen density. At density 2.0 that size is
             // 24 pixels.
             bitmap = MyGallery.drawPoint(HotRecommendFragment.getAdvertList(hotRecommendFragment).size(), change % HotRecommendFragment.getAdvertList(hotRecommendFragment).size(),hotRecommendFragment, R.drawable.hot_recomment_advert_dot_normal, R.drawable.hot_recomment_advert_dot_select, (int)(12F * UIUtils.getDensity()));
            HotRecommendFragment.getPointsView(hotRecommendFragment).setImageBitmap(bitmap);
            // Type 1 sets the activities badge and type 0 the generalize badge. Any other type
            // leaves the previous badge in place.
            if(((HotRecommendAdvertBean)HotRecommendFragment.getAdvertList(hotRecommendFragment).get(change % HotRecommendFragment.getAdvertList(hotRecommendFragment).size())).getType() == 1)
                 HotRecommendFragment.getAdvertIcon(hotRecommendFragment).setBackgroundResource(R.drawable.activities_tip_img);
            else if(((HotRecommendAdvertBean)HotRecommendFragment.getAdvertList(hotRecommendFragment).get(change % HotRecommendFragment.getAdvertList(hotRecommendFragment).size())).getType() == 0)
                 HotRecommendFragment.getAdvertIcon(hotRecommendFragment).setBackgroundResource(R.drawable.generalize_tip_img);
        }
    }

    final HotRecommendFragment hotRecommendFragment;
}
