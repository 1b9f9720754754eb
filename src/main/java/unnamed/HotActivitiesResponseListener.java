/*
 * Parses the hot-activities answer and fills the activity-detail screen's header from the first
 * entry. When the first entry carries error info and dealError returns true, the listener requests
 * a new access token, shows a long toast and stops. Otherwise it loads the entry's image into the
 * header, if the image URL is not empty. It also sets the topic name and triggers a list refresh,
 * if the name is not empty.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.RecommentHotActivitiesBean;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class HotActivitiesResponseListener implements Listener<Object> {

    final ActivitesDetailActivity activity;

    public HotActivitiesResponseListener(ActivitesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response, Request request) {
        List<RecommentHotActivitiesBean> heatActivitesList = null;

        try {
            // Parses the object's string form. On a JSONException, the list stays null and nothing
            // is shown.
            heatActivitesList = ParserJson
                    .parseHotActivities(response.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (heatActivitesList != null) {
            if (heatActivitesList.isEmpty() == false
                    && ((RecommentHotActivitiesBean) heatActivitesList.get(0)).getErrorInfo() != null) {
                // This early return happens only when dealError returns true. When it returns
                // false, the same first entry goes on to be displayed below.
                if (((RecommentHotActivitiesBean) heatActivitesList.get(0)).getErrorInfo()
                        .dealError(activity)) {
                    activity.addGetAccesstokenService(activity.getString(R.string.access_token_error));

                    Toast.makeText(activity, "获取活动信息失败!", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if (!heatActivitesList.isEmpty() && heatActivitesList.get(0) != null) {
                RecommentHotActivitiesBean recommentHotActivitiesBean = (RecommentHotActivitiesBean) heatActivitesList
                        .get(0);

                // Only an empty string skips the image. A null URL passes this check and goes on
                // to GlideUtils.
                if (!"".equals(recommentHotActivitiesBean.getImageurl())) {

                    GlideUtils.displayImage(recommentHotActivitiesBean.getImageurl(),
                            ActivitesDetailActivity.getHeaderImage(activity));
                }
                // The list refresh happens only when a name is present, so an entry with an empty
                // name updates the image alone.
                if (!"".equals(recommentHotActivitiesBean.getName())) {
                    ActivitesDetailActivity.setTopicName(activity, recommentHotActivitiesBean.getName());
                    ActivitesDetailActivity.getListView(activity).setRefresh();
                }
            }
        }
    }
}
