/*
 * Reports a Qzone share result. Completion and error each write an error-level log line and a long
 * toast containing the returned JSON or the error message, and cancellation does nothing. Both
 * texts begin with "onComplete: ", so success and failure differ only in content.
 */
package unnamed;

import android.widget.Toast;

import com.calnoto.weibo.share.TencentSDK;
import com.calnoto.weibo.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QzoneShareUiListener implements IUiListener {
    QzoneShareUiListener(QzoneShareRunnable qzoneShareRunnable) {
        task = qzoneShareRunnable;
    }

    final QzoneShareRunnable task;

    @Override
    public final void onComplete(JSONObject data) {
        LogUtil.e("onComplete: " + data.toString());
        Toast.makeText(TencentSDK.getActivity(),
                "onComplete: " + data.toString(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onError(UiError arg0) {
        LogUtil.e("onComplete: " + arg0.errorMessage);
        Toast.makeText(TencentSDK.getActivity(),
                "onComplete: " + arg0.errorMessage,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
    }
}
