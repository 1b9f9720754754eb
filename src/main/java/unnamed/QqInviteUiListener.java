/*
 * Shows a long toast on the SDK's shared activity for each invite dialog result: cancelled,
 * succeeded or failed. The returned JSON and the UiError details are neither shown nor logged.
 */
package unnamed;

import android.widget.Toast;

import com.calnoto.weibo.share.TencentSDK;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class QqInviteUiListener implements IUiListener {
    public QqInviteUiListener(TencentSDK qqSDK) {
        this.sdk = qqSDK;
    }

    final TencentSDK sdk;

    public final void onCancel() {
        Toast.makeText(TencentSDK.getActivity(), "邀请取消", Toast.LENGTH_LONG).show();
    }

    public final void onComplete(JSONObject jSONObject) {
        Toast.makeText(TencentSDK.getActivity(), "邀请成功", Toast.LENGTH_LONG).show();
    }

    public final void onError(UiError uiError) {
        Toast.makeText(TencentSDK.getActivity(), "邀请错误", Toast.LENGTH_LONG).show();
    }

}
