package unnamed;

import com.calnoto.weibo.R;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeCircleBlogListener implements Response.Listener
{
    public HomeCircleBlogListener(HomeCircleFragment fragment)
    {
        homeCircleFragment = fragment;
    }

    /**
     * Handles one page of the follower feed. Page 1 rebuilds the adapter; later pages append to
     * the same list.
     */
    public final void onResponse(Object response, Request request)
    {
        JSONObject json = (JSONObject)response;
        LogUtil.e((new StringBuilder("addGetFollowerBlogService = ")).append(json.toString()).toString());
        try
        {
            List list = ParserJson.parseArrayOfVMicroBlogs(json.toString(), "statuses");
            // With no parsed list, the active loading indicator is closed and the page number is
            // not advanced. When isRefreshing is set, the "more" footer is completed; otherwise
            // the refresh header is.
            if(list == null)
            {
                if(HomeCircleFragment.isRefreshing(homeCircleFragment))
                    HomeCircleFragment.getListView(homeCircleFragment).onMoreComplete(true);
                else
                    HomeCircleFragment.getListView(homeCircleFragment).onRefreshComplete(true);
                return;
            }
            if(!list.isEmpty() && ((ArrayOfVMicroBlog)list.get(0)).getErrorInfo() != null)
            {
                // When dealError returns true, the method returns without closing the loading
                // indicator.
                if(!((ArrayOfVMicroBlog)list.get(0)).getErrorInfo().dealError(homeCircleFragment))
                {
                    homeCircleFragment.addGetAccesstokenService(homeCircleFragment.getString(R.string.token_failed_blog_list));
                    if(HomeCircleFragment.isRefreshing(homeCircleFragment))
                        HomeCircleFragment.getListView(homeCircleFragment).onMoreComplete(true);
                    else
                        HomeCircleFragment.getListView(homeCircleFragment).onRefreshComplete(true);
                }
                return;
            }
            Intent intent = new Intent("com.calnoto.blogNum");
            homeCircleFragment.sendBroadcast(intent);
            // Every returned post's user is marked as followed before the posts are added.
            for(int index = 0; index < list.size(); index++)
                ((ArrayOfVMicroBlog)list.get(index)).getUser().setFollow(true);

            HomeCircleFragment.getBlogList3(homeCircleFragment).addAll(list);
            // Posts are cached only while isRefreshing is false, keyed by account user id and
            // groupID.
            if (!HomeCircleFragment.isRefreshing(homeCircleFragment)) {
                DB.getInstance(homeCircleFragment).insertBlog(list, MainConstants.getAccount().getUserId(), homeCircleFragment.groupID);
            }
            // Playback is paused and the old adapter dropped before a new one is built over the
            // whole accumulated list.
            if(HomeCircleFragment.getPageNumber(homeCircleFragment) == 1) {
                homeCircleFragment.onPuaseNineshoot();
                HomeCircleFragment.setAdapter(homeCircleFragment,(WeiboAdapter)null);
                HomeCircleFragment.setAdapter(homeCircleFragment,new WeiboAdapter(homeCircleFragment, HomeCircleFragment.getBlogList3(homeCircleFragment), "HomeCircleFragment"));
                HomeCircleFragment.getListView(homeCircleFragment).setAdapter(HomeCircleFragment.getAdapter(homeCircleFragment));
                HomeCircleFragment.getListView(homeCircleFragment).setMainVisibleItemListener(HomeCircleFragment.getAdapter(homeCircleFragment));
                HomeCircleFragment.getListView(homeCircleFragment).setSelection(1);
                // The list is non-null here, so the flag only reports whether this page had any
                // posts.
                HomeCircleFragment.getListView(homeCircleFragment).onRefreshComplete(list != null && !list.isEmpty());
            } else {
                HomeCircleFragment.getAdapter(homeCircleFragment).notifyDataSetChanged();
                HomeCircleFragment.getListView(homeCircleFragment).onMoreComplete(list != null && !list.isEmpty());
            }
            // Only the first page of group 0 updates the unread count. For example, with stored
            // newest id 100 and ids 105, 103, 99, the count rises by 2.
            if(homeCircleFragment.groupID == 0 && HomeCircleFragment.getPageNumber(homeCircleFragment) == 1 && !list.isEmpty())
            {
                for(int k = 0; k < list.size(); k++)
                    if(((ArrayOfVMicroBlog)list.get(k)).getId() > HomeCircleFragment.getNewestBlogId(homeCircleFragment))
                        HomeCircleFragment.getAndIncrementUpdateCount(homeCircleFragment);

                // The first element is taken as the newest id and persisted per user under
                // "newestBlogId" plus the user id.
                HomeCircleFragment.setNewestBlogId(homeCircleFragment,((ArrayOfVMicroBlog)list.get(0)).getId());
                HomeCircleFragment.getPreferences(homeCircleFragment).putLong((new StringBuilder("newestBlogId")).append(MainConstants.getAccount().getUserId()).toString(), HomeCircleFragment.getNewestBlogId(homeCircleFragment));
                // The badge text changes only while the loading-more flag is set, and the flag is
                // cleared first. Counts at or above REQUEST_PAGE_SIZE show the page size instead
                // of the exact number.
                if(HomeCircleFragment.isLoadingMore(homeCircleFragment))
                {
                    HomeCircleFragment.setLoadingMore(homeCircleFragment,false);
                    if(HomeCircleFragment.getUpdateCount(homeCircleFragment) > 0)
                    {
                        if(HomeCircleFragment.getPreferences(homeCircleFragment).getBoolean((new StringBuilder("isVoiceOpen")).append(MainConstants.getAccount().getUserId()).toString(), true))
                            if(HomeCircleFragment.getUpdateCount(homeCircleFragment) >= MainConstants.REQUEST_PAGE_SIZE)
                                HomeCircleFragment.getBadgeText(homeCircleFragment).setText((new StringBuilder(String.valueOf(homeCircleFragment.getString(R.string.blog_pre_exceed)))).append(MainConstants.REQUEST_PAGE_SIZE).append(homeCircleFragment.getString(R.string.blog_suf_exceed)).toString());
                            else
                                HomeCircleFragment.getBadgeText(homeCircleFragment).setText((new StringBuilder(String.valueOf(HomeCircleFragment.getUpdateCount(homeCircleFragment)))).append(homeCircleFragment.getString(R.string.blog_suf_update)).toString());
                    } else
                    {
                        HomeCircleFragment.getBadgeText(homeCircleFragment).setText(R.string.blog_no_new);
                    }
                    if(HomeCircleFragment.getPageNumber(homeCircleFragment) == 1)
                        HomeCircleFragment.resetUpdateCount(homeCircleFragment);
                }
            }
            // The page number advances on every non-error response, including an empty page.
            HomeCircleFragment.incrementPageNumber(homeCircleFragment);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    final HomeCircleFragment homeCircleFragment;
}
