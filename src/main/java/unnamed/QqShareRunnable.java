/*
 * Runs a share-to-QQ call with the given bundle, using the SDK's Tencent instance and shared
 * activity. When no listener was supplied, a QqShareUiListener is created so the result still gets
 * feedback.
 */
package unnamed;

import android.os.Bundle;

import com.calnoto.weibo.share.TencentSDK;
import com.tencent.tauth.IUiListener;

public final class QqShareRunnable implements Runnable {
    public QqShareRunnable(TencentSDK tencentSDK, Bundle params,
                    IUiListener listener) {
        this.sdk = tencentSDK;
        this.params = params;
        this.listener = listener;
    }

    final TencentSDK sdk;
    final Bundle params;
    final IUiListener listener;

    @Override
    public final void run() {
        IUiListener iUiListener = listener;
        if (iUiListener == null) {
            iUiListener = new QqShareUiListener(this);
        }
        TencentSDK.getTencent(sdk).shareToQQ(TencentSDK.getActivity(), this.params, iUiListener);
    }
}
