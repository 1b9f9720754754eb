/*
 * Handles one page of private messages. Empty replies, parse failures and unhandled server errors
 * each end the spinner that matches the page, page 1 being a refresh. On success, page 1 sets the
 * activity's static position back to -1 and caches the messages in the database. The list is then
 * passed to showMessagesFor for display.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.PrivateMessageActivity;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class PrivateMessageResponseListener
  implements Response.Listener
{
  final PrivateMessageActivity activity;

  public PrivateMessageResponseListener(PrivateMessageActivity paramPrivateMessageActivity)
  {
    this.activity = paramPrivateMessageActivity;
  }

  public final void onResponse(Object paramObject, Request paramRequest)
  {
    String str = (String)paramObject;
    // A null or empty body ends the matching spinner and shows nothing.
    if ((str == null) || ("".equals(str)))
    {
      if (PrivateMessageActivity.getPage(this.activity) != 1)
      {
        PrivateMessageActivity.getListView(this.activity).onMoreComplete(true);
        return;
      }
      PrivateMessageActivity.getListView(this.activity).onRefreshComplete(true);
      return;
    }
    List localList = null;
    try
    {
      // A parse failure only prints the stack trace and leaves the list null, which is handled
      // just below like an empty body.
      localList = ParserJson.parseMessages(str, "messages");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    if (localList == null)
    {
      if (PrivateMessageActivity.getPage(this.activity) != 1)
      {
        PrivateMessageActivity.getListView(this.activity).onMoreComplete(true);
        return;
      }
      PrivateMessageActivity.getListView(this.activity).onRefreshComplete(true);
      return;
    }
    // Only the first message is checked for error info; an empty list skips this check and goes on
    // to display.
    if ((!localList.isEmpty()) && (((PriMessage)localList.get(0)).getErrorInfo() != null))
    {
      boolean bool2 = ((PriMessage)localList.get(0)).getErrorInfo().dealError(this.activity);
      // true means dealError handled the error itself; the method returns without ending a
      // spinner.
      if (bool2)
        return;
      // Otherwise a token refresh is queued with the message-list failure text, and then the
      // matching spinner is ended.
      this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_primsg_list));
      if (PrivateMessageActivity.getPage(this.activity) != 1)
      {
        PrivateMessageActivity.getListView(this.activity).onMoreComplete(true);
        return;
      }
      PrivateMessageActivity.getListView(this.activity).onRefreshComplete(true);
      return;
    }
    if (PrivateMessageActivity.getPage(this.activity) == 1)
    {
      // position is a static field, so resetting it on page 1 affects every instance of the
      // activity.
      PrivateMessageActivity.position = -1;
      DB.getInstance(this.activity).insertPrivateMSG(localList);
    }
    PrivateMessageActivity.showMessagesFor(this.activity, localList);
  }
}
