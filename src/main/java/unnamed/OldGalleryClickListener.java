/*
 * Opens ActivitesDetailActivity for the advert under a tapped gallery position. It passes the
 * advert's title as topicname and its image URL as clientimage.
 */
package unnamed;

import android.content.Intent;

import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.NewUnLoginActivityOld;
import com.calnoto.weibo.myview.MyGallery;

//Gallery点击
public final class OldGalleryClickListener implements MyGallery.OnItemClick {
	public OldGalleryClickListener(NewUnLoginActivityOld activity) {
		this.activity = activity;
	}

	final NewUnLoginActivityOld activity;

	@Override
	public void click(final int position)
	{
		// A null or empty list ignores the tap. Otherwise the position is wrapped by the list
		// size, so with 4 adverts a tap at position 9 opens advert 1.
		if (NewUnLoginActivityOld.getAdvertList(activity) != null
				&& NewUnLoginActivityOld.getAdvertList(activity).size() > 0)
		{
			Intent intent = new Intent();
			intent.setClass(activity, ActivitesDetailActivity.class);
			intent.putExtra("topicname", NewUnLoginActivityOld.getAdvertList(activity)
					.get(position % NewUnLoginActivityOld.getAdvertList(activity).size()).getTitle());
			intent.putExtra("clientimage", NewUnLoginActivityOld.getAdvertList(activity)
					.get(position % NewUnLoginActivityOld.getAdvertList(activity).size()).getImgurl());
			activity.startActivity(intent);
		}
	}
}
