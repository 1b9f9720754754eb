/*
 * Processes the reply to a follow request started from DialogBlogMore. The "result" integer is
 * parsed, and errors go to dealError, with an access-token refresh through the host BaseActivity
 * if dealError returns false. When the follow is created or already exists, the blog author's
 * follow flag is set and the user is written back to the local database before a toast is shown.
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

class AddFollowListener implements Response.Listener<String> {
    final DialogBlogMore dialog;

    AddFollowListener(DialogBlogMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response, Request request) {
        if (response != null && !"".equals(response)) {
            IntegerBean integerBean = null;
            try {
                // A parse failure leaves integerBean null, and the reply is dropped silently.
                integerBean = ParserJson.parseInteger(response, "result");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (integerBean != null) {
                if (integerBean.getErrorInfo() != null) {
                    // The access-token fallback runs only when dealError does not handle the error
                    // itself. The context must be a BaseActivity for this cast.
                    if (!integerBean.getErrorInfo().dealError(dialog.context)) {
                        ((BaseActivity) dialog.context).addGetAccesstokenService(dialog.context
                                .getString(R.string.get_follow));
                    }
                } else {
                    // 1 means the follow was created and 2 means it already existed. Both persist
                    // the changed user through insertOrUpdateUser so the stored record matches.
                    // getUser() is not null-checked here; the follow row that starts this request
                    // is only built when the blog's user was non-null.
                    if (integerBean.getInteger() == 1) {
                        dialog.blog.getUser().setFollow(true);
                        DB.getInstance(dialog.context).insertOrUpdateUser(dialog.blog.getUser(), false);
                        Toast.makeText(dialog.context,
                                R.string.follow_success, Toast.LENGTH_SHORT)
                                .show();
                    } else if (integerBean.getInteger() == 2) {
                        dialog.blog.getUser().setFollow(true);
                        DB.getInstance(dialog.context).insertOrUpdateUser(dialog.blog.getUser(), false);
                        Toast.makeText(dialog.context,
                                R.string.follow_already, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Any other integer leaves the user and the database untouched.
                        Toast.makeText(dialog.context,
                                R.string.follow_failed, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }
    }
}
