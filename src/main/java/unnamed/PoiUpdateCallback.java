/*
 * Handler callback run on a location update. It hides the progress bar, shows the address view and
 * copies the current POI and POI list from the location object. It then makes the location layout
 * clickable again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnoto.weibo.NineShootShareActivity;

public final class PoiUpdateCallback implements Handler.Callback {
	final NineShootShareActivity activity;

	public PoiUpdateCallback(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message message) {
		NineShootShareActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
		NineShootShareActivity.getAddressView(activity).setVisibility(View.VISIBLE);
		NineShootShareActivity.setPoi(activity, NineShootShareActivity.getLocation(activity).getCurrPoi());
		NineShootShareActivity.setPoiList(activity, NineShootShareActivity.getLocation(activity).getPoiList());
		// The POI name is shown when there is no draft, or when the draft's address name is empty;
		// with a null POI nothing is written. The draft's address name must not be null here.
		if ((NineShootShareActivity.getPoi(activity) != null && NineShootShareActivity.getDraft(activity) == null)
				|| (NineShootShareActivity.getPoi(activity) != null && NineShootShareActivity.getDraft(activity) != null
						&& NineShootShareActivity.getDraft(activity).getAddressName().equals(""))) {
			NineShootShareActivity.getAddressView(activity).setText(NineShootShareActivity.getPoi(activity).getName());
		}
		// When a draft and a POI exist, the POI takes the draft's address name, with latitude as Y and
		// longitude as X.
		if (NineShootShareActivity.getDraft(activity) != null && NineShootShareActivity.getPoi(activity) != null) {
			NineShootShareActivity.getPoi(activity).setName(NineShootShareActivity.getAddressName(activity));
			NineShootShareActivity.getPoi(activity).setY(NineShootShareActivity.getLatitude(activity));
			NineShootShareActivity.getPoi(activity).setX(NineShootShareActivity.getLongitude(activity));
		}

		// Clicks on the location layout are re-enabled on every message, whatever the POI result.
		NineShootShareActivity.getLocationLayout(activity).setClickable(true);

		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
