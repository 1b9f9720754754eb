/*
 * Handles the result of a Renren share. Each outcome logs, notifies the optional handler and
 * dismisses the optional progress dialog. Failure sends message 4 and always shows a toast, with a
 * longer fixed text for the daily publish quota error code. Success sends message 2 and shows a
 * short toast only when there is no handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.utils.LogUtil;
import com.renn.rennsdk.RennExecutor;
import com.renn.rennsdk.RennResponse;

public final class RenrenShareCallback implements RennExecutor.CallBack {
    public RenrenShareCallback(RenRenSDK renRenSDK, Handler handler,
                        ProgressDialog progressDialog) {
        this.sdk = renRenSDK;
        this.handler = handler;
        this.dialog = progressDialog;
    }

    final RenRenSDK sdk;
    final Handler handler;
    final ProgressDialog dialog;

    public final void onFailed(String str, String str2) {
        LogUtil.e(str + "--" + str2);
        // Both the handler and the dialog may be null, and each is checked, so the callback works
        // without either one.
        if (this.handler != null) {
            this.handler.sendEmptyMessage(4);
        }
        if ("forbidden.FEED_PUBLISH_QUOTA_LIMIT_REACHEL"
                .equals(str)) {
            Toast.makeText(RenRenSDK.getContext(sdk), "人人分享失败，每日分享到人人的数量不能太多哦",
                    Toast.LENGTH_LONG).show();
        } else {
            // Any other error code gets a short toast with the message from str2 in parentheses.
            Toast.makeText(RenRenSDK.getContext(sdk), "人人分享失败(" + str2 + ")",
                    Toast.LENGTH_SHORT).show();
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(RennResponse rennResponse) {
        LogUtil.e("response---" + rennResponse.toString());
        if (this.handler != null) {
            this.handler.sendEmptyMessage(2);
        } else {
            Toast.makeText(RenRenSDK.getContext(sdk), "人人分享成功",
                    Toast.LENGTH_SHORT).show();
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

}
