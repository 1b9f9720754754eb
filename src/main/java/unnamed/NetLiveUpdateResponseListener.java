package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.bean.UpdateClientBean;
import com.calnoto.weibo.fragments.TabNetLiveFragment;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;

import org.json.JSONObject;

/**
 * Handles the client update check. It parses the result, renews the access token when dealError
 * returns false (a token error), then offers the new version if one is needed.
 */
public final class NetLiveUpdateResponseListener implements Listener {
    final TabNetLiveFragment fragment;
    
    public NetLiveUpdateResponseListener(TabNetLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj, Request originRequest) {
        final JSONObject response = (JSONObject) obj;

        if (response != null) {
            UpdateClientBean bean = null;
            try {
                bean = ParserJson.parseClientUpdate(response.toString(), "result");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any parse failure leaves bean null and ends here without a message.
            if (bean == null) {
                return;
            }

            if (bean.getErrorInfo() != null) {

                // 登陆信息过期要更新 accesstoken
                if (!bean.getErrorInfo().dealError(fragment.getActivity())) {
                    fragment.addGetAccesstokenService(null);
                }

            }

            // 是否要更新首页版本
            if (UIUtils.needUpdateNewVersion(bean)) {
                TabNetLiveFragment.getUiUtils(fragment).updateVersion(bean);
            }
        }

    }

}
