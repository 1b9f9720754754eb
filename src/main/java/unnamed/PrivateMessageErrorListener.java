/*
 * On a failed private-message request, ends the spinner that matches the current page. Page 1 is a
 * refresh and gets onRefreshComplete; any other page is a load-more and gets onMoreComplete.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.PrivateMessageActivity;

public final class PrivateMessageErrorListener
  implements Response.ErrorListener
{
  final PrivateMessageActivity activity;

  public PrivateMessageErrorListener(PrivateMessageActivity paramPrivateMessageActivity)
  {
    this.activity = paramPrivateMessageActivity;
  }

  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    if (PrivateMessageActivity.getPage(this.activity) != 1)
    {
      PrivateMessageActivity.getListView(this.activity).onMoreComplete(true);
      return;
    }
    PrivateMessageActivity.getListView(this.activity).onRefreshComplete(true);
  }
}
