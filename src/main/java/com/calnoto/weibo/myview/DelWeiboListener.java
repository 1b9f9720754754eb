/*
 * Handles the reply to a delete-weibo request. The "statuses" payload is parsed as a single blog
 * only to detect an error; its content is not read. On success a toast is shown, and the dialog's
 * listener, if set, receives request code 0 with the dialog's own blog rather than the parsed one.
 */
package com.calnoto.weibo.myview;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

class DelWeiboListener implements Response.Listener<String> {
    final DialogBlogMore dialog;

    DelWeiboListener(DialogBlogMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response, Request request) {
        if (response != null && !"".equals(response)) {
            ArrayOfVMicroBlog blog = null;
            try {
                blog = ParserJson.parseArrayOfVMicroBlogSingle(response, "statuses");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Null here means an empty or unparseable reply, and nothing is shown.
            if (blog != null) {
                if (blog.getErrorInfo() != null) {
                    if (!blog.getErrorInfo().dealError(dialog.context)) {
                        ((BaseActivity) dialog.context).addGetAccesstokenService(dialog.context
                                .getString(R.string.delete_weibo));
                    }
                } else {
                    Toast.makeText(dialog.context, R.string.delete_success, Toast.LENGTH_SHORT)
                            .show();
                    // Code 0 marks deletion on the same callback where OntopListener reports 16,
                    // 17 and 18.
                    if (dialog.dialogInvokedListener != null) {
                        dialog.dialogInvokedListener
                                .onDialogInvoked(0,
                                        dialog.blog);
                    }
                }
            }
        }
    }
}
