/*
 * Parses the video category reply. It either shows the categories on the activity or, when the
 * first entry carries error info, passes the error to that info's dealError.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SelectVideoCategoryActivity;
import com.calnoto.weibo.bean.VideoCategoryBean;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class VideoCategoryResponseListener implements Response.Listener {
    final SelectVideoCategoryActivity activity;

    public VideoCategoryResponseListener(SelectVideoCategoryActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Object t, Request request) {
        List<VideoCategoryBean> result = null;
        try {
            result = ParserJson.parseVideoCateList(t.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSON failure leaves result null, and nothing happens. An empty list still goes to
        // showCategories. When dealError returns true, an access-token service is added with the
        // record-video action string.
        if (result != null) {
            if (!result.isEmpty() && result.get(0).getErrorInfo() != null) {
                if (result.get(0).getErrorInfo().dealError(activity)) {
                    activity.addGetAccesstokenService(activity.getString(R.string.action_record_video));
                }
            } else {
                SelectVideoCategoryActivity.showCategories(activity, result);
            }
        }
    }
}
