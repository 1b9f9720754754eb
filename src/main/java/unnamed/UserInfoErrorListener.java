/*
 * Volley error callback for the profile user info request; it clears the user info loading flag so
 * ScrollFinishedListener can start a later refresh.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyProfileFragment;

public final class UserInfoErrorListener implements ErrorListener {
  final MyProfileFragment fragment;

  public UserInfoErrorListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onErrorResponse(final VolleyError error, final Request request) {
    MyProfileFragment.clearUserInfoLoading(this.fragment);
  }
}
