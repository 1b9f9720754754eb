/*
 * Handles the reply to a remove-from-favourites request. It parses a boolean "result" and routes
 * errors to dealError, with an access-token refresh through the host BaseActivity as fallback. On
 * true it clears the blog's collect flag, so a later dialog for that blog offers adding it again.
 */
package com.calnoto.weibo.myview;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

class DelFavWeiboListener implements Response.Listener<String> {
    final DialogBlogMore dialog;

    DelFavWeiboListener(DialogBlogMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response, Request request) {
        if (response != null && !"".equals(response)) {
            BooleanBean bean = null;
            try {
                // A JSONException leaves bean null, and the reply is dropped without any message.
                bean = ParserJson.parseBoolean(response, "result");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (bean != null) {
                if (bean.getErrorInfo() != null) {
                    if (!bean.getErrorInfo().dealError(dialog.context)) {
                        ((BaseActivity) dialog.context).addGetAccesstokenService(dialog.context
                                .getString(R.string.cancel_fav_weibo));
                    }
                } else {
                    // A false result shows the failure toast and keeps the collect flag as it was.
                    if (bean.getBolean()) {
                        dialog.blog.setCollect(false);
                        Toast.makeText(dialog.context, dialog.context.getString(R.string.cancel_collect_success),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(dialog.context, dialog.context.getString(R.string.cancel_collect_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
