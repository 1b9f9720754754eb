/*
 * Handles location callbacks in two steps. A position fix builds a current-place Poi from the
 * fix's coordinates and address, then asks the location client for nearby POIs. The POI result
 * stops the client, parses the POI list, puts the current place at the head of that list and sends
 * message 0 to the owner's handler. The POI step depends on the fix step having run first, since
 * it inserts the Poi created there.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.calnoto.weibo.bean.Poi;
import com.calnoto.weibo.location.Location;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 位置回调
 * 
 */
public final class LocationReceiverListener implements BDLocationListener {
    final Location owner;
    
    private LocationReceiverListener(Location owner) {
        this.owner = owner;
    }

    // the extra parameter only sets this constructor apart from the private one
    public LocationReceiverListener(Location owner, byte marker) {
        this(owner);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LogUtil.e( "location = " + location);
        if (location != null) {
            Location.setLatitude(owner, location.getLongitude());
            Location.setLongitude(owner, location.getLatitude());
            Location.setAddress(owner, location.getAddrStr());
            // A new Poi is built for each fix. It is marked checked and labelled 当前区域 (current
            // area), so it can lead the POI list.
            Location.setCurrPoi(owner, new Poi());
            Location.getCurrPoi2(owner).setX(Location.getLatitude(owner));
            Location.getCurrPoi2(owner).setY(Location.getLongitude(owner));
            Location.getCurrPoi2(owner).setName(Location.getAddress(owner));
            Location.getCurrPoi2(owner).setAddr("当前区域");
            Location.getCurrPoi2(owner).setIschecked(1);

            Location.getLocationClient(owner).requestPoi();
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
        // The client is stopped before any check, so a single POI result ends location updates
        // even when it holds no POIs.
        Location.getLocationClient(owner).stop();
        LogUtil.d("poiLocationgetPoi" + (location == null ? null : location.getPoi()));
        if (location != null && location.getPoi() != null) {

            try {
                // If parsing throws, setPoiList is skipped, and the add below works on whatever
                // list the owner already held.
                Location.setPoiList(owner, (ArrayList<Poi>) Location.parsePoiList(location.getPoi()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Location.getPoiList2(owner).add(0, Location.getCurrPoi2(owner));
            if (Location.getHandler(owner) != null) {
                Location.getHandler(owner).sendEmptyMessage(0);
            }
        }
    }

}
