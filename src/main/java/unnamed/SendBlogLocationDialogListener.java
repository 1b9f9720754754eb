/*
 * Handles the location dialog click by stopping the current location object, if any, and opening
 * the location picker with request code 119. The current place and candidate list are passed along
 * only when both are present, so the picker gets either both or neither.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.LocationActivity;
import com.calnoto.weibo.SendBlogActivity;

public final class SendBlogLocationDialogListener
implements DialogInterface.OnClickListener {
    final SendBlogActivity activity;

    public SendBlogLocationDialogListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (SendBlogActivity.getLocation(this.activity) != null) {
            SendBlogActivity.getLocation(this.activity).destory();
        }
        Intent intent = new Intent(this.activity, LocationActivity.class);
        if (SendBlogActivity.getPoi(this.activity) != null && SendBlogActivity.getPoiListOf(this.activity) != null) {
            intent.putExtra("currPoi", SendBlogActivity.getPoi(this.activity));
            intent.putExtra("poiList", SendBlogActivity.getPoiListOf(this.activity));
        }
        this.activity.startActivityForResult(intent, 119);
    }
}
