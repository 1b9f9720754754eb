/*
 * Volley error callback for a follow request from NewFriendsAdapter; it only logs the error
 * through LogUtil, so the list and the rest of the UI stay as they were.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.NewFriendsAdapter;
import com.calnoto.weibo.utils.LogUtil;

public final class NewFriendsFollowErrorListener
  implements Response.ErrorListener
{
  final NewFriendsAdapter adapter;

  public NewFriendsFollowErrorListener(NewFriendsAdapter paramNewFriendsAdapter)
  {
    this.adapter = paramNewFriendsAdapter;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError, Request<?> paramRequest)
  {
    LogUtil.e("newFriends doFollow error:" + paramVolleyError);
  }
}
