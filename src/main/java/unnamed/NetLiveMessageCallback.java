/*
 * Handler callback for the live-details share flow that dispatches on message.what. Code 0 builds
 * the share text from the live URL and description and starts the share through the activity's
 * play handler. Codes 2, 3 and 4 show result toasts, and 2 also dismisses the popup. Every path
 * returns false, so the Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveMessageCallback
        implements android.os.Handler.Callback
{
    final NetLiveDetailsAct activity;

    public NetLiveMessageCallback(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final boolean handleMessage(Message message)
    {
        if(message == null)
        {
            return false;
        }
        switch(message.what)
        {
        // Code 1 falls into the default branch and is ignored like any unknown code.
        case 1:
        default:
            return false;

        case 0:
            String s = NetLiveDetailsAct.getLiveUrl(activity);
            LogUtil.e((new StringBuilder("url = ")).append(s).toString());
            // getNetLiveShareDefaultText combines the live description with the URL; the result
            // replaces s before it is passed to the share call.
            s = ShareOperate.getNetLiveShareDefaultText(NetLiveDetailsAct.getLiveDetails(activity).getDes(), s);
            SinaSDK.shareLive(NetLiveDetailsAct.getPlayHandler(activity), NetLiveDetailsAct.getLiveDetails(activity), s, false);
            return false;

        case 2:
            Toast.makeText(activity, activity.getString(R.string.share_operate_to_weibo_success_sina), Toast.LENGTH_SHORT).show();
            NetLiveDetailsAct.dismissPopupFor(activity);
            return false;

        case 3:
            Toast.makeText(activity, activity.getString(R.string.share_operate_to_weibo_service_final_sina), Toast.LENGTH_SHORT).show();
            return false;

        case 4:
            Toast.makeText(activity, activity.getString(R.string.share_operate_to_weibo_final_sina), Toast.LENGTH_SHORT).show();
            break;
        }
        return false;
    }
}
