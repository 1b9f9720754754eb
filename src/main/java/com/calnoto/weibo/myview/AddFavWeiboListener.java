/*
 * Handles the server reply to an add-to-favourites request sent from DialogBlogMore. It parses the
 * "result" integer and passes any error to the error info's dealError. If dealError returns false,
 * it asks the host BaseActivity to fetch a new access token. On success it marks the dialog's blog
 * as collected and shows a toast.
 */
package com.calnoto.weibo.myview;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.IntegerBean;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

class AddFavWeiboListener implements Response.Listener<String> {
    final DialogBlogMore dialog;

    AddFavWeiboListener(DialogBlogMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response, Request request) {
        // A null or empty body is ignored without any message.
        if (response != null && !"".equals(response)) {
            IntegerBean integerBean = null;
            try {
                // A JSONException leaves integerBean null, so all of the handling below is
                // skipped.
                integerBean = ParserJson.parseInteger(response, "result");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (integerBean != null) {
                if (integerBean.getErrorInfo() != null) {
                    // The cast requires the dialog's context to be a BaseActivity; otherwise it
                    // throws ClassCastException.
                    if (!integerBean.getErrorInfo().dealError(dialog.context)) {
                        ((BaseActivity) dialog.context).addGetAccesstokenService(dialog.context
                                .getString(R.string.get_fav_weibo));
                    }
                } else {
                    // 1 means newly added and 2 means it was already a favourite. Both set collect
                    // to true, so a dialog built later for this blog offers removal instead. Any
                    // other value shows the failure toast and leaves the flag unchanged.
                    if (integerBean.getInteger() == 1) {
                        dialog.blog.setCollect(true);
                        Toast.makeText(dialog.context, dialog.context.getString(R.string.collect_success), Toast.LENGTH_SHORT).show();
                    } else if (integerBean.getInteger() == 2) {
                        dialog.blog.setCollect(true);
                        Toast.makeText(dialog.context, dialog.context.getString(R.string.collect_already), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(dialog.context, dialog.context.getString(R.string.collect_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
