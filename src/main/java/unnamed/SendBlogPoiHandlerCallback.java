/*
 * Runs when a location lookup reports back through a Handler. It swaps the progress spinners for
 * the location labels in both the top and bottom spots, then copies the current place and place
 * list from the location object into the activity. The place name is shown only when a current
 * place was found.
 */
package unnamed;

import android.view.View;
import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.SendBlogActivity;

public final class SendBlogPoiHandlerCallback
implements Handler.Callback {
    final SendBlogActivity activity;

    public SendBlogPoiHandlerCallback(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        SendBlogActivity.getLocationProgress(this.activity).setVisibility(View.GONE);
        SendBlogActivity.getLocationView(this.activity).setVisibility(View.VISIBLE);
        SendBlogActivity.getBottomLocationProgress(this.activity).setVisibility(View.GONE);
        SendBlogActivity.getBottomLocationView(this.activity).setVisibility(View.VISIBLE);
        // The activity's location object must be non-null when this message arrives.
        SendBlogActivity.setPoi(this.activity, SendBlogActivity.getLocation(this.activity).getCurrPoi());
        SendBlogActivity.setPoiList(this.activity, SendBlogActivity.getLocation(this.activity).getPoiList());
        if (SendBlogActivity.getPoi(this.activity) != null) {
            SendBlogActivity.getLocationView(this.activity).setText(SendBlogActivity.getPoi(this.activity).getName());
            SendBlogActivity.getBottomLocationView(this.activity).setText(SendBlogActivity.getPoi(this.activity).getName());
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
