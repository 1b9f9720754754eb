/*
 * Handles one page of praised posts. A null reply ends the pending refresh or load-more. A parsed
 * list whose first item carries error info goes to error handling, with a token-refresh fallback.
 * Otherwise page 1 is cached in the database, and the list is then handed to the activity for
 * display. A page index of 1 stands for a refresh and any other value for a load-more.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.PraiseActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class PraiseResponseListener
  implements Response.Listener
{
  final PraiseActivity activity;

  public PraiseResponseListener(PraiseActivity paramPraiseActivity)
  {
    this.activity = paramPraiseActivity;
  }

  public final void onResponse(Object paramObject, Request paramRequest)
  {
    if (paramObject == null)
    {
      // Page index 1 is a refresh, so the refresh spinner is ended; any other page ends the
      // load-more footer.
      if (PraiseActivity.getPageIndex(this.activity) != 1)
      {
        PraiseActivity.getListView(this.activity).onMoreComplete(true);
        return;
      }
      PraiseActivity.getListView(this.activity).onRefreshComplete(true);
      return;
    }
    List localList = null;
    try
    {
      // A parse failure only prints the stack trace and leaves the list null, which returns just
      // below.
      localList = ParserJson.parsePraiseBlogs(paramObject.toString(), "userlikes");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    if (localList == null)
      return;
    // Only the first item is checked for error info; an empty list skips the check and goes on to
    // display.
    if ((!localList.isEmpty()) && (((ArrayOfVMicroBlog)localList.get(0)).getErrorInfo() != null))
    {
      boolean bool = ((ArrayOfVMicroBlog)localList.get(0)).getErrorInfo().dealError(this.activity);
      // true means dealError handled the error itself, so no token refresh is queued and no
      // spinner is ended here.
      if (bool)
        return;
      this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_refresh_comment));
      if (PraiseActivity.getPageIndex(this.activity) != 1)
      {
        PraiseActivity.getListView(this.activity).onMoreComplete(true);
        return;
      }
      PraiseActivity.getListView(this.activity).onRefreshComplete(true);
      return;
    }
    // Only page 1 is written to the database, together with the user id and page size; later pages
    // are only displayed.
    if (PraiseActivity.getPageIndex(this.activity) == 1)
      DB.getInstance(this.activity).insertBlog(localList, PraiseActivity.getUserId(this.activity), PraiseActivity.getPageSize(this.activity));
    this.activity.showPraiseData(localList);
  }
}
