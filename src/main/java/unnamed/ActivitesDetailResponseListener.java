/*
 * Handles a Volley response for the detail activity's topic blog list by parsing the JSON into a
 * TopicBlog, then either closing the list's loading state or filling the activity's item list.
 * Page 1 is treated as a refresh that clears the items and rebuilds the adapter. Later pages
 * append to the items and notify the existing adapter. All list state lives in the activity and is
 * reached through its static accessors.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.TopicBlog;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivitesDetailResponseListener
  implements Response.Listener
{
  final ActivitesDetailActivity activity;

  public ActivitesDetailResponseListener(ActivitesDetailActivity detailActivity)
  {
    this.activity = detailActivity;
  }

  public final void onResponse(Object response, Request request)
  {
    boolean hasMore = false;
    JSONObject json = (JSONObject)response;
    TopicBlog topicBlog;
    try
    {
      // A JSONException is printed and turned into a null result, so it takes the same path as a
      // parser that returns null.
      topicBlog = ParserJson.parseTopicWeibo(json.toString());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      topicBlog = null;
    }
    if (topicBlog == null)
    {
      // Page 1 means a pull-to-refresh was pending and any other page a load-more, so the
      // completion call is chosen to match that request.
      if (ActivitesDetailActivity.getPage(this.activity) == 1)
        ActivitesDetailActivity.getListView(this.activity).onRefreshComplete(true);
      else
        ActivitesDetailActivity.getListView(this.activity).onMoreComplete(true);
    }
    else if (topicBlog.getErrorInfo() != null)
    {
      // When dealError returns false, the activity is asked to fetch a new access token and is
      // given a message string for this list.
      if (!topicBlog.getErrorInfo().dealError(this.activity))
        this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_topic_list));
      if (ActivitesDetailActivity.getPage(this.activity) == 1)
        ActivitesDetailActivity.getListView(this.activity).onRefreshComplete(true);
      else
        ActivitesDetailActivity.getListView(this.activity).onMoreComplete(true);
    }
    else
    {
      ArrayList blogs = (ArrayList)topicBlog.getArrayOfVMicroBlogs();
      // Clearing before addAll makes page 1 replace the list, while later pages append to it.
      if (ActivitesDetailActivity.getPage(this.activity) == 1)
        ActivitesDetailActivity.getItems(this.activity).clear();
      ActivitesDetailActivity.getItems(this.activity).addAll(blogs);
      if (ActivitesDetailActivity.getPage(this.activity) == 1)
      {
        this.activity.onPauseNineshoot();
        // The adapter is dropped and rebuilt around the same items list, and the list view and its
        // visible-item listener are then pointed at the new adapter.
        ActivitesDetailActivity.setAdapter(this.activity, null);
        ActivitesDetailActivity.setAdapter(this.activity, new WeiboAdapter(this.activity, ActivitesDetailActivity.getItems(this.activity)));
        ActivitesDetailActivity.getListView(this.activity).setAdapter(ActivitesDetailActivity.getAdapter(this.activity));
        ActivitesDetailActivity.getListView(this.activity).setMainVisibleItemListener(ActivitesDetailActivity.getAdapter(this.activity));
        // On a refresh the flag is true only when the page returned at least one blog.
        ActivitesDetailActivity.getListView(this.activity).onRefreshComplete((blogs != null) && (!blogs.isEmpty()));
      }
      else
      {
        PullToRefreshListView listView;
        if (blogs.size() == 0)
        {
          listView = ActivitesDetailActivity.getListView(this.activity);
        }
        else
        {
          listView = ActivitesDetailActivity.getListView(this.activity);
          if ((blogs != null) && (!blogs.isEmpty()))
            hasMore = true;
        }
        // hasMore stays false for an empty page: a page 3 with zero blogs passes false, while a
        // page with 20 blogs passes true.
        listView.onMoreComplete(hasMore);
        ActivitesDetailActivity.getAdapter(this.activity).notifyDataSetChanged();
      }
      // Runs after both the refresh path and the append path, once the items are in place.
      ActivitesDetailActivity.onBlogsLoaded(this.activity);
    }
  }
}
