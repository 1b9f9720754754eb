/*
 * Handles the reply to a topic blog request. The JSON is parsed into a TopicBlog. A parse failure
 * or an error reply ends the pending pull action and stops, while a good reply appends its blogs
 * to the activity's shared blogs list. The refreshing flag and page number, which
 * TopicActivityRefreshListener resets, decide which completion call runs and whether the adapter
 * is rebuilt.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.TopicBlog;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicActivityBlogResponseListener
  implements Response.Listener
{
  final TopicActivity activity;

  public TopicActivityBlogResponseListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onResponse(Object paramObject, Request paramRequest)
  {
    // The response must be a JSONObject. It is turned back into text because the parser takes a
    // string.
    JSONObject localJSONObject = (JSONObject)paramObject;
    TopicBlog localTopicBlog;
    try
    {
      localTopicBlog = ParserJson.parseTopicWeibo(localJSONObject.toString());
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      localTopicBlog = null;
    }
    // The loading view is hidden on every outcome.
    TopicActivity.getLoadingView(this.activity).setVisibility(View.GONE);
    // A parse failure still completes the pending refresh or load-more, so the list leaves its
    // loading state.
    if (localTopicBlog == null)
    {
      if (TopicActivity.isRefreshing(this.activity))
        TopicActivity.getListView(this.activity).onRefreshComplete(true);
      else
        TopicActivity.getListView(this.activity).onMoreComplete(true);
      return;
    }
    // The parsed result replaces the stored topic even when it carries error info.
    TopicActivity.setTopicBlog(this.activity, localTopicBlog);
    if (TopicActivity.getTopicBlog(this.activity).getErrorInfo() != null)
    {
      // When dealError reports it did not handle the error, a token refresh is queued with the
      // topic-list failure message. The list is completed either way.
      if (!TopicActivity.getTopicBlog(this.activity).getErrorInfo().dealError(this.activity))
        this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_topic_list));
      if (TopicActivity.isRefreshing(this.activity))
        TopicActivity.getListView(this.activity).onRefreshComplete(true);
      else
        TopicActivity.getListView(this.activity).onMoreComplete(true);
      return;
    }
    // The blog list must be an ArrayList, or this cast fails.
    ArrayList localArrayList = (ArrayList)TopicActivity.getTopicBlog(this.activity).getArrayOfVMicroBlogs();
    // New items are appended. On a refresh, blogs was already replaced by an empty list, so page 1
    // starts fresh.
    this.activity.blogs.addAll(localArrayList);
    // Page 1 rebuilds the adapter over blogs. Later pages only notify the existing adapter.
    if (TopicActivity.getPage(this.activity) == 1)
    {
      // Nine-shot playback is paused before the old adapter is dropped. A new adapter is then
      // built over the same blogs list, so later pages only need notifyDataSetChanged.
      this.activity.onPauseNineshoot();
      TopicActivity.setWeiboAdapter(this.activity, null);
      TopicActivity.setWeiboAdapter(this.activity, new WeiboAdapter(TopicActivity.getContext(this.activity), this.activity.blogs));
      TopicActivity.getListView(this.activity).setAdapter(TopicActivity.getWeiboAdapter(this.activity));
      // The new adapter also serves as the list's main-visible-item listener.
      TopicActivity.getListView(this.activity).setMainVisibleItemListener(TopicActivity.getWeiboAdapter(this.activity));
      // Passes false when page 1 is empty.
      TopicActivity.getListView(this.activity).onRefreshComplete((localArrayList != null) && (!localArrayList.isEmpty()));
    }
    else
    {
      PullToRefreshListView localPullToRefreshListView = TopicActivity.getListView(this.activity);
      // An empty later page passes false to onMoreComplete.
      boolean bool = (localArrayList.size() != 0) && (localArrayList != null) && (!localArrayList.isEmpty());
      localPullToRefreshListView.onMoreComplete(bool);
      TopicActivity.getWeiboAdapter(this.activity).notifyDataSetChanged();
    }
    // Runs after every successful reply, once the list is updated, on page 1 and on later pages
    // alike.
    TopicActivity.onBlogsLoaded(this.activity);
  }
}
