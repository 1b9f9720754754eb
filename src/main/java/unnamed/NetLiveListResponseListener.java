/*
 * Turns a live-list JSON response into NewFoundNetLive rows for the live tab. The run-log timer
 * brackets the work. The time up to the start of parsing is logged, the timer restarts, and the
 * time for parsing and display is logged at the end. Parsed rows replace the list when mode is 1
 * and are appended otherwise. Page 1 or a missing adapter builds a new adapter, other pages only
 * redraw, and the page counter advances only when rows arrived.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.fragments.TabNetLiveFragment;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetLiveListResponseListener implements Listener {
    final TabNetLiveFragment fragment;
    final Map params;
    /**
     * A value of 1 means pull-down refresh, as the branch further down shows; any other value
     * means load more.
     */
    final int mode;
    
    public NetLiveListResponseListener(TabNetLiveFragment fragment, Map params, int mode) {
        this.fragment = fragment;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object obj, Request originRequest) {
        JSONObject json = (JSONObject) obj;

        // 计时 数据解析前
        TabNetLiveFragment.getRunLogService(fragment).setEndTime();
        // Each log record holds six entries in this order: a label, a d marker, the start time,
        // the end time, the response length in characters, and the URL. This first record also
        // appends the request params to the URL.
        if (TabNetLiveFragment.getRunLogService(fragment).needRecord()) {
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add("首页直播-d");
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add("d");
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add(TabNetLiveFragment.getRunLogService(fragment).getStartTimeStr());
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add(TabNetLiveFragment.getRunLogService(fragment).getEndTimeStr());
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add(json.toString().length());
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add(originRequest.getUrl() + params.toString());
            TabNetLiveFragment.getRunLogService(fragment).writeLog();
        }
        // Restarting the timer here makes the second record measure only parsing and list updates.
        TabNetLiveFragment.getRunLogService(fragment).setStartTime();

        ArrayList<NewFoundNetLive> tempDataList = new ArrayList<NewFoundNetLive>();

        LogUtil.d(String.format("getNetLiveList_json:%s", json));
        try {
            // A missing lives array, a missing key or a non-object element throws and ends the
            // loop. Rows already added are kept, so a partly parsed response still shows its first
            // rows.
            JSONArray array = json.getJSONArray("lives");
            for (int i = 0; i < array.length(); i++) {
                NewFoundNetLive din = new NewFoundNetLive();

                JSONObject obj2 = (JSONObject) array.get(i);
                String t = obj2.getString("title");

                String s = obj2.getString("sub_title");
                String img = obj2.getString("smallimg");
                String tn = obj2.getString("topic_name");
                String u = obj2.getString("url");

                String lid = obj2.getString("nlid_code");
                String status = obj2.getString("status");
                String starttime = obj2.getString("starttime");

                din.setTitle(t);
                din.setImgurl(img);
                din.setLiveurl(u);
                din.setSubTitle(s);
                din.setTopicName(tn);
                din.setLid(lid);
                din.setStatus(status);
                din.setStartTime(starttime);
                tempDataList.add(din);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty result never clears the list, so a refresh that returns nothing keeps the rows
        // already shown.
        if (tempDataList.size() > 0) {

            if (mode == 1) {
                if (tempDataList.size() > 0) {
                    TabNetLiveFragment.getDataList(fragment).clear();
                }
            }

            TabNetLiveFragment.getDataList(fragment).addAll(tempDataList);

            // Page 1, or a missing adapter, rebuilds the adapter around the shared data list and
            // closes the refresh header. A later page with an adapter only notifies the adapter
            // and closes the load-more footer.
            if (TabNetLiveFragment.getPage(fragment) == 1 || TabNetLiveFragment.getAdapter(fragment) == null) {

                TabNetLiveFragment.setAdapter(fragment, new NewFoundNetLiveAdapter(fragment.getActivity(), 
                        TabNetLiveFragment.getDataList(fragment), 0));
                TabNetLiveFragment.getPullListView(fragment).setAdapter(TabNetLiveFragment.getAdapter(fragment));

                TabNetLiveFragment.getPullListView(fragment).onRefreshComplete(true);
            } else {
                TabNetLiveFragment.getAdapter(fragment).notifyDataSetChanged();
                TabNetLiveFragment.getPullListView(fragment).onMoreComplete(true);
            }
            // The page advances only after rows arrive, so an empty load-more asks for the same
            // page the next time.
            TabNetLiveFragment.nextPage(fragment);
        } else {

            if (mode == 1) {// 下拉刷新，且网络当前查询数据为0
                TabNetLiveFragment.getPullListView(fragment).onRefreshComplete(true);
            } else {
                TabNetLiveFragment.getPullListView(fragment).onMoreComplete(false);
            }

        }

        // 计时 数据解析后
        TabNetLiveFragment.getRunLogService(fragment).setEndTime();
        if (TabNetLiveFragment.getRunLogService(fragment).needRecord()) {
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add("首页直播-s");
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add("d");
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add(TabNetLiveFragment.getRunLogService(fragment).getStartTimeStr());
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add(TabNetLiveFragment.getRunLogService(fragment).getEndTimeStr());
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add(json.toString().length());
            // The closing record logs the URL without the request params, unlike the first record.
            TabNetLiveFragment.getRunLogService(fragment).getLogList().add(originRequest.getUrl());
            TabNetLiveFragment.getRunLogService(fragment).writeLog();
        }

    }
}
