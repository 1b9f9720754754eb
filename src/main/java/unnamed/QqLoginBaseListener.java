/*
 * Base login callback for the Tencent SDK. Completion hands the returned JSON to
 * handleLoginResult, a hook that does nothing here, while errors and cancellation take no action.
 */
package unnamed;

import com.calnoto.weibo.share.TencentSDK;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqLoginBaseListener implements IUiListener {
    private QqLoginBaseListener(TencentSDK qqSDK) {
        this.sdk = qqSDK;
    }

    /**
     * The byte argument is not read; this package-private constructor is how subclasses reach the
     * private one.
     */
    QqLoginBaseListener(TencentSDK qqSDK, byte handler) {
        this(qqSDK);
    }

    final TencentSDK sdk;

    @Override
    public void onComplete(JSONObject values) {
        String TAG = "QQ_LOGIN";
        String message = TAG + "  onComplete -- " + values.toString();
        handleLoginResult(values);
    }

    /**
     * Called from onComplete with the SDK's JSON; subclasses override it to store the result.
     */
    protected void handleLoginResult(JSONObject jsonObject) {
    }

    @Override
    public void onError(UiError arg0) {
        String TAG = "QQ_LOGIN";
        String message = TAG + "  onError -- " + arg0.toString();
    }

    @Override
    public void onCancel() {
    }


}
