/*
 * Handles the result of the Sina uid lookup on the friends screen. On success the uid is saved
 * under the current user's id, and message 100 then triggers the friend-list request. IO errors,
 * SDK errors and binary replies are ignored, so after those no request follows.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.share.sina.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendsSinaUidRequestListener implements RequestListener {
    final FriendsActivity activity;

    public FriendsSinaUidRequestListener(final FriendsActivity activity) {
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
            // getLong throws JSONException if the "uid" key is missing, and then the catch below
            // applies.
            final long uidDecode = jsonObject.getLong("uid");
            FriendsActivity.getPreferences(activity).setSinaUid(FriendsActivity.getUserId7(activity),
                    uidDecode);
            // The uid is saved first, because handling message 100 reads it back from preferences.
            FriendsActivity.getShareHandler(activity).sendEmptyMessage(
                    100);
        } catch (final JSONException e) {
            // When parsing fails nothing is posted, so the friend list is not requested.
            e.printStackTrace();
        }

    }

    @Override
    public final void onComplete4binary(final ByteArrayOutputStream responseOS) {
    }
}
