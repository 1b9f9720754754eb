/*
 * Fills the fragment's cached net-live list from a Volley JSON response and refreshes the list
 * view. The cached list is emptied first, and then each entry of the "live" array becomes a
 * NewFoundNetLive bean that is appended in order. After that the refresh spinner is stopped, and
 * the list adapter is created on the first response or notified on later ones.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewFoundFragment;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetLiveResponseListener implements Response.Listener<JSONObject> {

    final NewFoundFragment fragment;

    public NetLiveResponseListener(final NewFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response, Request request) {
        JSONObject jsonObject = response;
        LogUtil.d(String.format("json:%s", jsonObject));
        if(NewFoundFragment.getCachedItems(fragment).size() >= 0){
            // Clearing first makes each response replace the list contents rather than add to
            // them.
            NewFoundFragment.getCachedItems(fragment).clear();
        }
        // A missing array or field throws JSONException, which ends the loop; beans added before
        // the bad entry stay in the list, and the spinner and adapter steps below still run.
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("live");
            for(int i=0;i<jsonArray.length();i++){
                NewFoundNetLive bean = new NewFoundNetLive();
                JSONObject item = (JSONObject) jsonArray.get(i);
                String title = item.getString("title");
                String sub_title = item.getString("sub_title");
                String smallimg  = item.getString("smallimg");
                String topic_name = item.getString("topic_name");
                String url = item.getString("url");
                String nlid_code = item.getString("nlid_code");
                String status = item.getString("status");
                String starttime = item.getString("starttime");
                bean.setTitle(title);
                bean.setImgurl(smallimg);
                bean.setLiveurl(url);
                bean.setSubTitle(sub_title);
                bean.setTopicName(topic_name);
                bean.setLid(nlid_code);
                bean.setStatus(status);
                bean.setStartTime(starttime);
                NewFoundFragment.getCachedItems(fragment).add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NewFoundFragment.getRefreshLayout(fragment).setRefreshing(false);
        // The first response creates the adapter over the cached list with mode 0 and attaches it
        // to the list view; later responses only notify the existing adapter after the list has
        // been refilled.
        if(NewFoundFragment.getNetLiveAdapter(fragment) == null){
            NewFoundFragment.setNetLiveAdapter(fragment, new NewFoundNetLiveAdapter(fragment, NewFoundFragment.getCachedItems(fragment), 0));
            NewFoundFragment.getNetLiveListView(fragment).setAdapter(NewFoundFragment.getNetLiveAdapter(fragment));
        }else{
            NewFoundFragment.getNetLiveAdapter(fragment).notifyDataSetChanged();
        }
    }
}
