/*
 * Acts on a choice in a share dialog. Index 4 opens an SMS compose screen, index 5 passes the
 * repository item to the general share flow, and any other index does nothing here.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.share.ShareOperate;

public final class ShareDialogClickListener2 implements DialogInterface.OnClickListener {
    public ShareDialogClickListener2(Activity activity, ArrayOfVRepository repo, String shareStr) {
        this.activity = activity;
        this.repo = repo;
        this.path = shareStr;
    }

    final Activity activity;
    final ArrayOfVRepository repo;
    final String path;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 4:
                // "smsto:" carries no number, so the recipient is left empty. The body is the
                // localized share text for the item's title followed by the share string.
                Uri parse = Uri.parse("smsto:");
                Intent intent = new Intent("android.intent.action.SENDTO", parse);
                intent.putExtra("sms_body", this.activity.getString(R.string.share_operate_item_to_sms_body, this.repo.getTitle()) + this.path);
                this.activity.startActivity(intent);
                break;
            case 5:
                ShareOperate.shareMore(activity, repo);
                break;
        }
    }
}
