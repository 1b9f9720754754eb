/*
 * Callback for the Sina uid request. On success it parses "uid" from the JSON, keeps it on the
 * activity and in preferences under the account's user id, and then signals the activity's Sina
 * handler to continue.
 */
package unnamed;

import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.share.sina.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class BindManageSinaRequestListener implements RequestListener {
    final BindManageActivity activity;

    public BindManageSinaRequestListener(BindManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Message 100 follows onComplete; IO errors send 102 and API errors 103, as for users/show.
     */
    @Override
    public final void onIOException(IOException arg0) {
        BindManageActivity.getSinaHandler(activity).sendEmptyMessage(102);
    }

    @Override
    public final void onError(WeiboException arg0) {
        BindManageActivity.getSinaHandler(activity).sendEmptyMessage(103);
    }

    @Override
    public final void onComplete(String arg0) {
        // A JSON failure is only printed; message 100 is still sent, so the next step reads
        // whatever uid the activity already holds.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(arg0);
            BindManageActivity.setSinaUid(activity, jsonObject.getLong("uid"));
            BindManageActivity.getPreferences(activity).setSinaUid(BindManageActivity.getAccountUserId(activity), BindManageActivity.getSinaUid(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BindManageActivity.getSinaHandler(activity).sendEmptyMessage(100);
    }

    @Override
    public final void onComplete4binary(ByteArrayOutputStream arg0) {
    }
}
