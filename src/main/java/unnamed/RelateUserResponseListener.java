package unnamed;

import com.calnoto.weibo.R;
import android.widget.ListAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.RelateUserActivity;
import com.calnoto.weibo.adapter.RelateUserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Handles one page of users for a single tab of the related-users screen, picked by the index
 * given at construction. The tab's page number decides between refresh (1) and load-more. Its list
 * in the page-data map collects all rows, and its adapter slot decides whether a new adapter is
 * built or the existing one is notified. Server errors go to the error info's handler, with a
 * token refresh as the fallback.
 */
public final class RelateUserResponseListener
  implements Response.Listener
{
  final RelateUserActivity activity;
  final int page;

  public RelateUserResponseListener(RelateUserActivity paramRelateUserActivity, int paramInt)
  {
    this.activity = paramRelateUserActivity;
    this.page = paramInt;
  }

  public final void onResponse(Object paramObject, Request paramRequest)
  {
    // Value handed to onMoreComplete at the end; it stays false only for an empty load-more page.
    boolean bool1 = false;
    String str = (String)paramObject;
    if ((str == null) || ("".equals(str)))
    {
      // Page number 1 means this reply answers a refresh, so the refresh spinner ends; otherwise
      // the load-more footer ends.
      if (RelateUserActivity.getPageNumbers(this.activity)[this.page] != 1)
      {
        ((PullToRefreshListView)RelateUserActivity.getListViews(this.activity).get(this.page)).onMoreComplete(true);
        return;
      }
      ((PullToRefreshListView)RelateUserActivity.getListViews(this.activity).get(this.page)).onRefreshComplete(true);
      return;
    }
    ArrayList localArrayList;
    try
    {
      // The parsed list is cast to ArrayList; a JSON failure prints the stack trace, sets the list
      // to null and returns below.
      localArrayList = (ArrayList)ParserJson.parseUserList(str);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      localArrayList = null;
    }
    if (localArrayList == null)
      return;
    PullToRefreshListView localPullToRefreshListView;
    // Only the first user is checked for error info; an empty list goes to the success branch.
    if ((!localArrayList.isEmpty()) && (((ArrayOfVUser)localArrayList.get(0)).getErrorInfo() != null))
    {
      boolean bool2 = ((ArrayOfVUser)localArrayList.get(0)).getErrorInfo().dealError(this.activity);
      // true means dealError handled the error itself, so nothing further is done.
      if (bool2)
        return;
      this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_refresh_at));
      // Page 1 ends the refresh spinner; other pages fall through with the flag set to true and
      // end in onMoreComplete(true).
      if (RelateUserActivity.getPageNumbers(this.activity)[this.page] == 1)
      {
        ((PullToRefreshListView)RelateUserActivity.getListViews(this.activity).get(this.page)).onRefreshComplete(true);
        return;
      }
      localPullToRefreshListView = (PullToRefreshListView)RelateUserActivity.getListViews(this.activity).get(this.page);
      bool1 = true;
    }
    else
    {
      ((ArrayList)RelateUserActivity.getPageDataMap(this.activity).get(Integer.valueOf(this.page))).addAll(localArrayList);
      // Rows were already appended to the tab's list, so a new adapter starts with them and an
      // existing one sees them on notify; a null adapter slot (as left by refresh) builds the
      // adapter, sets it on the view and ends the refresh spinner with true only if rows came
      // back.
      if (RelateUserActivity.getPageData(this.activity).get(this.page) == null)
      {
        RelateUserActivity.getPageData(this.activity).set(this.page, new RelateUserAdapter(this.activity, (List)RelateUserActivity.getPageDataMap(this.activity).get(Integer.valueOf(this.page))));
        ((PullToRefreshListView)RelateUserActivity.getListViews(this.activity).get(this.page)).setAdapter((ListAdapter)RelateUserActivity.getPageData(this.activity).get(this.page));
        ((PullToRefreshListView)RelateUserActivity.getListViews(this.activity).get(this.page)).onRefreshComplete((localArrayList != null) && (!localArrayList.isEmpty()));
        return;
      }
      ((RelateUserAdapter)RelateUserActivity.getPageData(this.activity).get(this.page)).notifyDataSetChanged();
      // On load-more the footer ends with true when rows came back and with false for an empty
      // page, so a page of 0 users passes false.
      localPullToRefreshListView = (PullToRefreshListView)RelateUserActivity.getListViews(this.activity).get(this.page);
      if ((localArrayList != null) && (!localArrayList.isEmpty()))
        bool1 = true;
    }
    localPullToRefreshListView.onMoreComplete(bool1);
  }
}
