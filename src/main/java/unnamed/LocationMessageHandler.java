/*
 * Runs when the location handler delivers a message. It hides the progress bar and copies the
 * current POI and the POI list from the location object into the activity. It then redraws the
 * current POI and refreshes the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnoto.weibo.LocationActivity;

public final class LocationMessageHandler implements Handler.Callback {
    public LocationMessageHandler(LocationActivity activity)
    {
        locationActivity = activity;
    }

    public final boolean handleMessage(Message message)
    {
        LocationActivity.getProgressBar(locationActivity).setVisibility(View.GONE);
		LocationActivity.setCurrPoi(locationActivity, LocationActivity.getLocation(locationActivity).getCurrPoi());
		LocationActivity.setPoiList(locationActivity, LocationActivity.getLocation(locationActivity).getPoiList());
        // The redraw and refresh come after both setters, so they run with the newly copied
        // values.
        LocationActivity.redrawCurrPoi(locationActivity);
        LocationActivity.refreshPoiList(locationActivity);
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    final LocationActivity locationActivity;
}
