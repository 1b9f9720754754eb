/*
 * Keeps NewUnLoginActivity's banner subtitle, page dots and type icon in step with the gallery
 * position. All three are taken from the same advert.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.graphics.Bitmap;

import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.myview.MyGallery;
import com.calnoto.weibo.utils.UIUtils;

//Gallery切换监听(活动图片，活动主题，切换点)
public final class UnLoginGalleryChangeListener implements MyGallery.ItemChange {
	public UnLoginGalleryChangeListener(NewUnLoginActivity activity) {
		this.activity = activity;
	}

	final NewUnLoginActivity activity;

	@Override
	public void change(final int position) 
	{
		// A null or empty list skips every update, which also keeps the modulo below from dividing
		// by zero.
		if (NewUnLoginActivity.getAdvertList(activity) != null
				&& NewUnLoginActivity.getAdvertList(activity).size() > 0)
		{
			// The position is wrapped by the list size, so with 5 adverts position 12 shows advert
			// 2. The empty-string concatenation turns a null subtitle into the text null.
			NewUnLoginActivity.getSubtitleView(activity).setText(
					""
							+ NewUnLoginActivity.getAdvertList(activity)
									.get(
											position
													% NewUnLoginActivity
															.getAdvertList(activity)
															.size())
									.getSubtitle());
			// Draws one dot per advert, with the wrapped index selected. The dot size is 12 times
			// density, truncated to int, so density 1.5 gives 18.
			Bitmap b = MyGallery.drawPoint(NewUnLoginActivity
					.getAdvertList(activity).size(), position
					% NewUnLoginActivity.getAdvertList(activity).size(), activity,
					R.drawable.hot_recomment_advert_dot_normal, R.drawable.hot_recomment_advert_dot_select,
					(int) (12 * UIUtils.getDensity()));
			NewUnLoginActivity.getPointView(activity).setImageBitmap(b);
			// Type 1 selects the activities tip icon and type 0 selects the generalize tip icon.
			// Other types keep whatever icon was set before.
			if (NewUnLoginActivity
					.getAdvertList(activity)
					.get(
							position
									% NewUnLoginActivity
											.getAdvertList(activity)
											.size()).getType()
					== 1)
			{
				NewUnLoginActivity.getTypeIconView(activity).setBackgroundDrawable(
						activity.getResources().getDrawable(
								R.drawable.activities_tip_img));
			} 
			else if (NewUnLoginActivity
					.getAdvertList(activity)
					.get(
							position
									% NewUnLoginActivity
											.getAdvertList(activity)
											.size()).getType()
					== 0) 
			{
				NewUnLoginActivity.getTypeIconView(activity).setBackgroundDrawable(
						activity.getResources().getDrawable(
								R.drawable.generalize_tip_img));
			}
		}
	}
}
