/*
 * Handles the JSON answer to a request for circle blogs and updates the fragment's list with it.
 * Two timing records are written through the fragment's run-log service: one under "圈子-d", when
 * the response arrives, and one under "圈子-s", after parsing and the UI work. A parsed page is
 * added to the fragment's blog list and merged with drafts. It is also stored in the database on a
 * refresh. The listener then either rebuilds the adapter for page 1 or notifies it for later
 * pages. On page 1 of group 0 it counts blogs newer than the stored newest id and shows an update
 * hint. A load-more sets the loading flag, and a refresh clears it; that flag picks whether
 * onMoreComplete or onRefreshComplete ends the spinner.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener bound to one TabCircleFragment; it reads and writes that fragment's state
 * through its static accessors.
 */
public final class BlogResponseListener implements Listener<Object> {

    final TabCircleFragment fragment;
    /**
     * Written as the last entry of both timing records, after the response length.
     */
    final String logTag;

    public BlogResponseListener(TabCircleFragment fragment, String logTag) {
        this.fragment = fragment;
        this.logTag = logTag;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Object response2, Request request) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException before any work is done.
        JSONObject response = (JSONObject) response2;

        // When the fragment is detached, getActivity() is null and the whole response is dropped,
        // with no log, no list change and no completion call.
        if (fragment.getActivity() != null) {
            // Ends the current timing interval. The record then holds the tag, "d", the start and
            // end strings, the response length in characters and logTag.
            TabCircleFragment.getRunLogService(fragment).setEndTime();
            if (TabCircleFragment.getRunLogService(fragment).needRecord()) {
                TabCircleFragment.getRunLogService(fragment).getLogList().add("圈子-d");
                TabCircleFragment.getRunLogService(fragment).getLogList().add("d");
                TabCircleFragment.getRunLogService(fragment).getLogList()
                        .add(TabCircleFragment.getRunLogService(fragment).getStartTimeStr());
                TabCircleFragment.getRunLogService(fragment).getLogList()
                        .add(TabCircleFragment.getRunLogService(fragment).getEndTimeStr());
                TabCircleFragment.getRunLogService(fragment).getLogList()
                        .add(response.toString().length());
                TabCircleFragment.getRunLogService(fragment).getLogList().add(logTag);
                TabCircleFragment.getRunLogService(fragment).writeLog();
            }
            LogUtil.e("addGetFollowerBlogService response:"
                    + response.toString());
            // Starts a new interval, so the "圈子-s" record below measures parsing and list updating
            // only.
            TabCircleFragment.getRunLogService(fragment).setStartTime();
            List<ArrayOfVMicroBlog> result = null;
            try {
                result = ParserJson.parseArrayOfVMicroBlogs(
                        response.toString(), "statuses");
                // A null parse result only ends the spinner. The page is not advanced, but the
                // "圈子-s" record is still written.
                if (result == null) {
                    if (TabCircleFragment.isLoading(fragment)) {
                        TabCircleFragment.getListView(fragment).onMoreComplete(true);
                    } else {
                        TabCircleFragment.getListView(fragment).onRefreshComplete(true);
                    }
                } else {
                    // An error is signalled by error info on the first element. An empty list is
                    // treated as a normal page with no blogs.
                    if (result.isEmpty() == false
                            && result.get(0).getErrorInfo() != null) {
                        // When dealError returns true, the method returns at once: neither
                        // completion call nor the "圈子-s" record runs.
                        if (result.get(0).getErrorInfo()
                                .dealError(fragment.getActivity())) {
                            return;
                        }
                        // Requests a new access token, passing the getdata_fail string, and then
                        // ends the spinner.
                        fragment.addGetAccesstokenService(fragment
                                .getString(R.string.getdata_fail));
                        if (TabCircleFragment.isLoading(fragment)) {
                            TabCircleFragment.getListView(fragment).onMoreComplete(true);
                        } else {
                            TabCircleFragment.getListView(fragment).onRefreshComplete(true);
                        }
                        return;
                    }

                    fragment.getActivity().sendBroadcast(
                            new Intent("com.calnoto.blogNum"));
                    // Every blog in this feed is marked as followed before it joins the shared
                    // list.
                    for (int i = 0; i < result.size(); i++) {
                        result.get(i).getUser().setFollow(true);
                    }
                    TabCircleFragment.getBlogs(fragment).addAll(result);
                    // Called after addAll, so drafts are merged into a list that already holds the
                    // new page.
                    TabCircleFragment.mergeDraftsResult(fragment);
                    // The database is written only on a refresh; load-more pages stay in memory.
                    if (!TabCircleFragment.isLoading(fragment)) {
                        DB.getInstance(fragment.getActivity()).insertBlog(
                                result,
                                MainConstants.getAccount().getUserId(),
                                fragment.groupID);
                    }

                    // Page 1 replaces the adapter so that it wraps the freshly reset blog list.
                    // The playback is paused first by onPuaseNineshoot.
                    if (TabCircleFragment.getPage(fragment) == 1) {
                        fragment.onPuaseNineshoot();

                        TabCircleFragment.setAdapter(fragment, null);
                        TabCircleFragment.setAdapter(fragment, new WeiboAdapter(fragment.getActivity(),
                                TabCircleFragment.getBlogs(fragment), "HomeCircleFragment"));

                        TabCircleFragment.getListView(fragment).setAdapter(TabCircleFragment.getAdapter(fragment));
                        TabCircleFragment.getListView(fragment).setMainVisibleItemListener(
                                TabCircleFragment.getAdapter(fragment));
                        // Moves the list to position 1 once the new adapter is in place.
                        TabCircleFragment.getListView(fragment).setSelection(1);
                        // Passes true only when the page held blogs; on page 1 result is never
                        // null here.
                        TabCircleFragment.getListView(fragment).onRefreshComplete(
                                result != null && !result.isEmpty());
                    } else {
                        // Later pages reuse the existing adapter, which already points at the blog
                        // list that addAll extended.
                        TabCircleFragment.getAdapter(fragment).notifyDataSetChanged();
                        TabCircleFragment.getListView(fragment).onMoreComplete(
                                result != null && !result.isEmpty());
                    }
                    // The new-blog count runs only for group 0, on page 1 and with a non-empty
                    // page.
                    if (fragment.groupID == 0 && TabCircleFragment.getPage(fragment) == 1
                            && result.isEmpty() == false) {
                        // 计数
                        for (int i = 0; i < result.size(); i++) {
                            // Compares each id with the stored newest id. With a stored value of
                            // 100 and ids 105, 103 and 99, nextUpdateCount is called twice.
                            if (result.get(i).getId() > TabCircleFragment.getNewestBlogId(fragment)) {
                                TabCircleFragment.nextUpdateCount(fragment);
                            }
                        }
                        // 记录最新blog的id
                        TabCircleFragment.setNewestBlogId(fragment, result.get(0).getId());
                        // The first blog's id is taken as the newest. It is saved under a key per
                        // user, so the next refresh counts from there.
                        TabCircleFragment.getPreferences(fragment)
                                .putLong(
                                        "newestBlogId" + MainConstants.getAccount().getUserId(),
                                        TabCircleFragment.getNewestBlogId(fragment));

                        // The refresh listener sets noMore to true, so this hint block runs once
                        // per refresh and then clears the flag.
                        if (TabCircleFragment.isNoMore(fragment)) {
                            TabCircleFragment.setNoMore(fragment, false);
                            // A count of zero always shows update_hint0. A positive count shows a
                            // hint only while the user's "isVoiceOpen" preference is true, which
                            // is the default.
                            if (TabCircleFragment.getCounter(fragment) > 0) {
                                if (TabCircleFragment.getPreferences(fragment).getBoolean(
                                        "isVoiceOpen"
                                                + MainConstants.getAccount().getUserId(),
                                        true)) {
                                    // The count is capped in the text. With a page size of 20 and
                                    // a counter of 25, the text is update_hint1 + 20 +
                                    // update_hint2. With a counter of 7 it is 7 + update_hint3.
                                    if (TabCircleFragment.getCounter(fragment) >= MainConstants.REQUEST_PAGE_SIZE) {
                                        TabCircleFragment.getHintText(fragment).setText(
                                                fragment.getString(R.string.update_hint1)
                                                        + MainConstants.REQUEST_PAGE_SIZE
                                                        + fragment.getString(R.string.update_hint2));
                                    } else {
                                        TabCircleFragment.getHintText(fragment).setText(
                                                TabCircleFragment.getCounter(fragment)
                                                        + fragment.getString(R.string.update_hint3));
                                    }
                                }
                            } else {
                                TabCircleFragment.getHintText(fragment).setText(R.string.update_hint0);
                            }

                            if (TabCircleFragment.getPage(fragment) == 1) {
                                // Clears the counter after the hint text has been built from it.
                                TabCircleFragment.resetCounter(fragment);
                            }
                        }
                    }
                    // The page number advances only after a page that parsed without error info,
                    // even an empty one.
                    TabCircleFragment.nextPage(fragment);
                }
                // This second record is written for both the null result and a successful page,
                // but not on early returns or a JSONException.
                TabCircleFragment.getRunLogService(fragment).setEndTime();
                if (TabCircleFragment.getRunLogService(fragment).needRecord()) {
                    TabCircleFragment.getRunLogService(fragment).getLogList().add("圈子-s");
                    TabCircleFragment.getRunLogService(fragment).getLogList().add("d");
                    TabCircleFragment.getRunLogService(fragment).getLogList()
                            .add(TabCircleFragment.getRunLogService(fragment).getStartTimeStr());
                    TabCircleFragment.getRunLogService(fragment).getLogList()
                            .add(TabCircleFragment.getRunLogService(fragment).getEndTimeStr());
                    TabCircleFragment.getRunLogService(fragment).getLogList()
                            .add(response.toString().length());
                    TabCircleFragment.getRunLogService(fragment).getLogList().add(logTag);
                    TabCircleFragment.getRunLogService(fragment).writeLog();
                }
            } catch (JSONException e) {
                // On a JSONException, the refresh or load-more is ended and the page stays the same.
                e.printStackTrace();
                if (TabCircleFragment.isLoading(fragment)) {
                    TabCircleFragment.getListView(fragment).onMoreComplete(true);
                } else {
                    TabCircleFragment.getListView(fragment).onRefreshComplete(true);
                }
            }
        }
    }
}
