/*
 * Handles a click on the guide contact of the live-details screen. It reads the guide category and
 * contact from the activity's live details and starts a matching intent. Any category other than 0
 * or 1 returns without doing anything.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.WebActivity;

public final class NetLiveContactClickListener
        implements android.view.View.OnClickListener
{
    final NetLiveDetailsAct activity;

    public NetLiveContactClickListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onClick(View view)
    {
        // Category 0 opens the contact as a web page, 1 dials it as a phone number
        switch(NetLiveDetailsAct.getLiveDetails(activity).getGuide_categoryid())
        {
        default:
            return;

        case 0:
        {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", NetLiveDetailsAct.getLiveDetails(activity).getGuide_contact());
            activity.startActivity(intent);
            return;
        }

        case 1:
        {
            String s = NetLiveDetailsAct.getLiveDetails(activity).getGuide_contact();
            // The raw contact string is prefixed with tel: as is; ACTION_CALL dials straight away
            // instead of opening the dialer, which Android allows only with the CALL_PHONE
            // permission.
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(s).toString()));
            activity.startActivity(intent);
            return;
        }
        }
    }
}
