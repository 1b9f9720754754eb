/*
 * Opens NetLiveDetailsAct for the tapped banner advert, passing its nlid code as the nlid_code
 * extra.
 */
package unnamed;

import android.content.Intent;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.myview.MyGallery;

//Gallery点击
public final class UnLoginGalleryClickListener implements MyGallery.OnItemClick {
	public UnLoginGalleryClickListener(NewUnLoginActivity activity) {
		this.activity = activity;
	}

	final NewUnLoginActivity activity;

	@Override
	public void click(final int position)
	{

		// Taps are ignored until the list has items. The position is wrapped by the list size, so
		// with 2 adverts position 5 opens advert 1.
		if (NewUnLoginActivity.getAdvertList(activity) != null
				&& NewUnLoginActivity.getAdvertList(activity).size() > 0)
		{
			Intent intent = new Intent(activity, NetLiveDetailsAct.class);
			intent.putExtra("nlid_code", NewUnLoginActivity.getAdvertList(activity)
					.get(
							position
									% NewUnLoginActivity
											.getAdvertList(activity)
											.size()).getNlidcode());
			activity.startActivity(intent);
		}
	}
}
