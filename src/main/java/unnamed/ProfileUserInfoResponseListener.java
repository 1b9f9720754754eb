/*
 * Parses the user info response string into the fragment's user object, then either passes a
 * server error to its handler or copies the id field and shows the profile.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class ProfileUserInfoResponseListener implements Listener {
  final MyProfileFragment fragment;

  public ProfileUserInfoResponseListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(final Object response, final Request request) {
    String string = (String) response;
    LogUtil.e("user show =" + string.toString());
    // An empty body is ignored, and the user info loading flag stays set.
    if (string != null && !"".equals(string)) {
      try {
        MyProfileFragment.setUserInfo(this.fragment, ParserJson.parseUser(string, "users"));
      } catch (final JSONException e) {
        e.printStackTrace();
      }
      if (MyProfileFragment.getUserInfo(this.fragment) != null) {
        if (MyProfileFragment.getUserInfo(this.fragment).getErrorInfo() != null) {
          // When dealError returns false, a token refresh is requested with a message asking the
          // user to refresh; the loading flag stays set in both error cases.
          if (!MyProfileFragment.getUserInfo(this.fragment).getErrorInfo().dealError(this.fragment)) {
            this.fragment.addGetAccesstokenService("您的登陆信息已过期，请重新刷新个人信息");
          }
        } else {
          MyProfileFragment.getUserInfo(this.fragment).setUserID(MyProfileFragment.getUserInfo(this.fragment).getUserId());
          this.fragment.showData();
          MyProfileFragment.clearUserInfoLoading(this.fragment);
        }
      }
    }
  }
}
