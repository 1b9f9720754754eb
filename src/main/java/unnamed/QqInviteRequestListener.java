/*
 * Reports the outcome of a Tencent invite request with a long toast on the SDK's shared activity.
 * Success says the invite was sent, and a connect timeout and an HTTP status error each get their
 * own text. Every other failure callback shows the same generic failure text. No callback reads
 * its result or exception, so nothing is retried or logged.
 */
package unnamed;

import android.widget.Toast;

import com.calnoto.weibo.share.TencentSDK;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public final class QqInviteRequestListener implements IRequestListener {
    /**
     * Private, so outside code has to use the two-argument constructor.
     */
    private QqInviteRequestListener(TencentSDK qqSDK) {
        this.sdk = qqSDK;
    }

    /**
     * The byte argument is never read; it only gives this constructor a distinct signature.
     */
    public QqInviteRequestListener(TencentSDK qqSDK, byte handler) {
        this(qqSDK);
    }

    final TencentSDK sdk;

    @Override
    public final void onComplete(JSONObject jSONObject, Object obj) {
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请已发送", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onConnectTimeoutException(
            ConnectTimeoutException connectTimeoutException, Object obj) {
        // Only this timeout gets its own text; a socket timeout below shows the generic failure
        // message.
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请连接超时",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onHttpStatusException(HttpStatusException httpStatusException, Object obj) {
        // Any HTTP status error lands here with one fixed text; the status code itself is not
        // shown.
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请网络错误",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onIOException(IOException arg0, Object obj) {
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请失败", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onJSONException(JSONException jsonException, Object obj) {
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请失败", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onMalformedURLException(
            MalformedURLException malformedURLException, Object obj) {
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请失败", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onNetworkUnavailableException(NetworkUnavailableException networkUnavailableException, Object obj) {
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请失败", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onSocketTimeoutException(SocketTimeoutException socketTimeoutException, Object obj) {
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请失败", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onUnknowException(Exception exception, Object obj) {
        Toast.makeText(TencentSDK.getActivity(), "腾讯微博邀请失败", Toast.LENGTH_LONG)
                .show();
    }

}
