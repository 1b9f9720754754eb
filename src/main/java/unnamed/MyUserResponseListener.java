/*
 * Handles the user profile response for the personal tab. The spinner is stopped first, and then
 * the string is parsed into the fragment's user. A null parse falls back to the cached account
 * user. An error payload is passed to dealError, and an access-token refresh starts when that
 * returns false. Otherwise the user ID is copied across and the data is shown.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabMyFragment;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class MyUserResponseListener implements Listener {
    final TabMyFragment fragment;
    
    public MyUserResponseListener(TabMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj, Request originRequest) {
        String response = (String) obj;
        
        LogUtil.e("user show =" + response);

        TabMyFragment.getRefreshLayout(fragment).setRefreshing(false);

        // A null or empty response leaves the current user and the views as they are; only the
        // spinner is stopped.
        if (response != null && !"".equals(response)) {

            try {
                TabMyFragment.setUser(fragment, ParserJson.parseUser(response, "users"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TabMyFragment.getUser6(fragment) == null) { // 解析为null，取缓存值
                TabMyFragment.setUser(fragment, MainConstants.getAccount().getUser());
                fragment.showData();
                return;
            }
            
            if (TabMyFragment.getUser6(fragment).getErrorInfo() != null) {

                // 登陆信息过期,要重新调接口刷新access_token
                if (TabMyFragment.getUser6(fragment).getErrorInfo().dealError(fragment.getActivity()) == false) {
                    fragment.addGetAccesstokenService("您的登陆信息已过期，请重新刷新个人信息");
                }
                return;

            }

            // Copies the value from getUserId into setUserID on the same user object before
            // showData reads it.
            TabMyFragment.getUser6(fragment).setUserID(TabMyFragment.getUser6(fragment).getUserId());

            fragment.showData();

            TabMyFragment.getRefreshLayout(fragment).setRefreshing(false);

        }
    }

}
