/*
 * Updates the banner details of NewUnLoginActivityOld when the gallery moves to a new position.
 * The subtitle text, the page-dot image and the type icon are all taken from the same advert.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.graphics.Bitmap;

import com.calnoto.weibo.NewUnLoginActivityOld;
import com.calnoto.weibo.myview.MyGallery;
import com.calnoto.weibo.utils.UIUtils;

//Gallery切换监听(活动图片，活动主题，切换点)
public final class OldGalleryChangeListener implements MyGallery.ItemChange {
	public OldGalleryChangeListener(NewUnLoginActivityOld activity) {
		this.activity = activity;
	}

	final NewUnLoginActivityOld activity;

	@Override
	public void change(final int position) 
	{
		// Nothing changes while the advert list is null or empty, which also keeps the modulo
		// below from dividing by zero.
		if (NewUnLoginActivityOld.getAdvertList(activity) != null
				&& NewUnLoginActivityOld.getAdvertList(activity).size() > 0)
		{
			// The position is wrapped with modulo by the list size. With 3 adverts, position 7
			// shows advert 7 % 3 = 1.
			NewUnLoginActivityOld.getSubtitleView(activity).setText("" + NewUnLoginActivityOld.getAdvertList(activity)
									.get(position % NewUnLoginActivityOld.getAdvertList(activity).size()).getSubtitle());
			// Draws one dot per advert, with the dot at the wrapped index selected. The dot size
			// is 12 scaled by screen density and cast to int, so density 2.0 gives 24.
			Bitmap b = MyGallery.drawPoint(NewUnLoginActivityOld.getAdvertList(activity).size(), position % NewUnLoginActivityOld.getAdvertList(activity).size(),
					activity, R.drawable.hot_recomment_advert_dot_normal, R.drawable.hot_recomment_advert_dot_select,
					(int) (12 * UIUtils.getDensity()));
			NewUnLoginActivityOld.getPointView(activity).setImageBitmap(b);
			
			// Type 1 shows the activities tip icon and type 0 shows the generalize tip icon. Any
			// other type leaves the previous icon in place.
			if (NewUnLoginActivityOld.getAdvertList(activity).get(position% NewUnLoginActivityOld.getAdvertList(activity).size()).getType()== 1)
			{
				NewUnLoginActivityOld.getTypeIconView(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.activities_tip_img));
			} 
			else if (NewUnLoginActivityOld.getAdvertList(activity).get(position % NewUnLoginActivityOld.getAdvertList(activity).size()).getType() == 0) 
			{
				NewUnLoginActivityOld.getTypeIconView(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.generalize_tip_img));
			}
		}
	}
}
