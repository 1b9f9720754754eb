/*
 * Parses the follow response's "result" field into a BooleanBean and, unless an error is reported
 * and left unhandled, removes the friend from NewFriendsAdapter's list and refreshes it.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.adapter.NewFriendsAdapter;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * Success listener for a follow request from the new-friends list. It drops the row that was
 * at the given position when the request was sent.
 */
public final class NewFriendsFollowListener
  implements Response.Listener<String>
{
  final NewFriendsAdapter adapter;
  final int position;
  /**
   * Captured at construction so the later removal is by object, not by index; if rows shift while
   * the request is in flight, the same friend is still the one removed.
   */
  private final Object friend;

  public NewFriendsFollowListener(NewFriendsAdapter paramNewFriendsAdapter, int paramInt)
  {
    this.adapter = paramNewFriendsAdapter;
    this.position = paramInt;
    this.friend = NewFriendsAdapter.getFriends(paramNewFriendsAdapter).get(paramInt);
  }

  @Override
  public final void onResponse(String paramObject, Request<String> paramRequest)
  {
    try
    {
      String localObject = paramObject;
      BooleanBean localBooleanBean = ParserJson.parseBoolean(localObject, "result");
      // Removal happens when there is no error info, or when dealError, given the adapter's
      // context, returns true.
      if ((localBooleanBean.getErrorInfo() == null) || (localBooleanBean.getErrorInfo().dealError(NewFriendsAdapter.getContext(this.adapter))))
      {
        NewFriendsAdapter.getFriends(this.adapter).remove(this.friend);
        this.adapter.notifyDataSetChanged();
      }
      return;
    }
    catch (JSONException localJSONException)
    {
      // A malformed response only prints the stack trace; the list is not changed.
      localJSONException.printStackTrace();
    }
  }
}
