/*
 * Processes the reply to an unfollow request, which is sent after the confirmation dialog in
 * DialogBlogMore. It parses the "result" integer and sends errors to dealError, asking the host
 * BaseActivity for a new access token if that returns false. Results 1 and 2 clear the author's
 * follow flag and persist the user to the local database.
 */
package com.calnoto.weibo.myview;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.IntegerBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

class DestroyFollowListener implements Response.Listener<String> {
    final DialogBlogMore dialog;

    DestroyFollowListener(DialogBlogMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response, Request request) {
        if (response != null && !"".equals(response)) {
            IntegerBean integerBean = null;
            try {
                // A parse failure leaves integerBean null, so nothing is shown.
                integerBean = ParserJson.parseInteger(response, "result");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (integerBean != null) {
                if (integerBean.getErrorInfo() != null) {
                    if (!integerBean.getErrorInfo().dealError(dialog.context)) {
                        ((BaseActivity) dialog.context).addGetAccesstokenService(dialog.context
                                .getString(R.string.cancel_fav_weibo));
                    }
                } else {
                    // 1 means unfollowed now and 2 means not following already; both leave the
                    // local user marked as not followed. A null author is tolerated here: the flag
                    // and database update are skipped, but the success toast still appears.
                    if (integerBean.getInteger() == 1) {
                        if (dialog.blog.getUser() != null) {
                            dialog.blog.getUser().setFollow(false);
                            DB.getInstance(dialog.context).insertOrUpdateUser(dialog.blog.getUser(), false);
                        }
                        Toast.makeText(dialog.context,
                                R.string.not_follow_success, Toast.LENGTH_SHORT).show();
                    } else if (integerBean.getInteger() == 2) {
                        if (dialog.blog.getUser() != null) {
                            dialog.blog.getUser().setFollow(false);
                            DB.getInstance(dialog.context).insertOrUpdateUser(dialog.blog.getUser(), false);
                        }
                        Toast.makeText(dialog.context,
                                R.string.not_follow_already, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Any other result keeps the stored follow state unchanged.
                        Toast.makeText(dialog.context,
                                R.string.not_follow_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
