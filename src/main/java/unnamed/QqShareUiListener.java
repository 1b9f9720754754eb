/*
 * Gives feedback for a share-to-QQ result. Completion logs the returned JSON and shows it in a
 * long toast. An error logs the error message twice and shows a fixed failure toast. Cancellation
 * does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.calnoto.weibo.share.TencentSDK;
import com.calnoto.weibo.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

final class QqShareUiListener implements IUiListener {
    QqShareUiListener(QqShareRunnable qqShareRunnable) {
        task = qqShareRunnable;
    }

    final QqShareRunnable task;

    @Override
    public final void onComplete(JSONObject data) {
        LogUtil.e("onComplete: " + data.toString());
        Toast.makeText(TencentSDK.getActivity(),
                "完成: " + data.toString(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onError(UiError arg0) {
        LogUtil.e("onComplete: " + arg0.errorMessage);
        try {
            // Re-reads the error text's ISO-8859-1 bytes as UTF-8 for a second log line. The toast
            // is inside the try, so it is shown only if both charsets are supported; Java requires
            // both on every platform.
            LogUtil.e("onComplete1: " + new String(arg0.errorMessage.getBytes("iso-8859-1"), "utf-8"));
            Toast.makeText(TencentSDK.getActivity(), "启动失败", Toast.LENGTH_LONG).show();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
    }


}
