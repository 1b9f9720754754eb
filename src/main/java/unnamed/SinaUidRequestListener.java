/*
 * Handles the result of the Sina uid lookup on the find-friends screen. On success the uid is
 * saved and message 100 is sent to the activity's Sina login handler. IO errors, SDK errors and
 * binary replies are ignored, so after those no friend request follows.
 */
package unnamed;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.share.sina.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SinaUidRequestListener implements RequestListener {
    final FindFriendsActivity activity;

    public SinaUidRequestListener(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIOException(final IOException e) {
    }

    @Override
    public final void onError(final WeiboException e) {
    }

    @Override
    public final void onComplete(final String response) {
        try {
            final JSONObject jsonObject = new JSONObject(response);
            // getLong throws JSONException if "uid" is missing, and then the catch applies.
            final long uidDecode = jsonObject.getLong("uid");
            FindFriendsActivity.getPreferences(activity).setSinaUid(FindFriendsActivity.getUserId6(activity), uidDecode);
            // The message is sent only after the uid is saved, because handling 100 reads the uid
            // back from preferences.
            FindFriendsActivity.getSinaLoginHandler(activity).sendEmptyMessage(100);
        } catch (final JSONException e) {
            // After a parse failure no message is sent, so the flow stops here.
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete4binary(final ByteArrayOutputStream responseOS) {
    }
}
