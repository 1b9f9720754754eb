/*
 * Runs a Qzone share with the given bundle, using the SDK's Tencent instance and shared activity.
 * A null listener is replaced with a QzoneShareUiListener, so the share still reports its result.
 */
package unnamed;

import android.os.Bundle;

import com.calnoto.weibo.share.TencentSDK;
import com.tencent.tauth.IUiListener;

public final class QzoneShareRunnable implements Runnable {
    final TencentSDK sdk;
    final Bundle params;
    final IUiListener listener;

    public QzoneShareRunnable(TencentSDK tencentSDK, Bundle params, IUiListener listener) {
        this.sdk = tencentSDK;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        IUiListener iUiListener = listener;
        if (iUiListener == null) {
            iUiListener = new QzoneShareUiListener(this);
        }
        TencentSDK.getTencent(sdk).shareToQzone(TencentSDK.getActivity(), this.params, iUiListener);
    }
}
