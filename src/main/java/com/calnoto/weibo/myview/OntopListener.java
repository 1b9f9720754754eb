/*
 * Handles the reply to a pin or unpin request from DialogBlogMore. A boolean "result" is parsed,
 * and errors go to dealError, with an access-token refresh through the host BaseActivity as
 * fallback. On true, the blog's current top flag shows which way the request went. A pinned blog
 * is flipped to unpinned and reported with code 16. An unpinned one is flipped to pinned and
 * reported with 17 or 18, depending on the dialog's isOntop. A false result produces no toast and
 * no callback.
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

class OntopListener implements Response.Listener<String> {
    final DialogBlogMore dialog;

    OntopListener(DialogBlogMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response, Request request) {
        if (response != null && !"".equals(response)) {
            BooleanBean bean = null;
            try {
                // A JSONException leaves bean null, and the reply is ignored.
                bean = ParserJson.parseBoolean(response, "result");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (bean != null) {
                if (bean.getErrorInfo() != null) {
                    if (!bean.getErrorInfo().dealError(dialog.context)) {
                        ((BaseActivity) dialog.context).addGetAccesstokenService(dialog.context
                                .getString(R.string.get_ontop));
                    }
                } else {
                    if (bean.getBolean()) {
                        // The flag is read before it is flipped, so it still holds the state from
                        // when the request was sent. This matches DialogBlogMore sending 0 for a
                        // pinned blog.
                        if (dialog.blog.isTop()) {
                            dialog.blog.setTop(false);
                            Toast.makeText(
                                    dialog.context,
                                    R.string.cancel_ontop_success,
                                    Toast.LENGTH_SHORT).show();
                            if (dialog.dialogInvokedListener != null) {
                                dialog.dialogInvokedListener.onDialogInvoked(
                                        16,
                                        dialog.blog);
                            }
                        } else {
                            dialog.blog.setTop(true);
                            Toast.makeText(
                                    dialog.context,
                                    R.string.ontop_success,
                                    Toast.LENGTH_SHORT).show();
                            if (dialog.dialogInvokedListener != null) {
                                // For example, when isOntop is true, a successful pin calls
                                // onDialogInvoked(17, blog); when it is false, it calls
                                // onDialogInvoked(18, blog).
                                if (dialog.isOntop) {
                                    dialog.dialogInvokedListener
                                            .onDialogInvoked(
                                                    17,
                                                    dialog.blog);
                                } else {
                                    dialog.dialogInvokedListener
                                            .onDialogInvoked(
                                                    18,
                                                    dialog.blog);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
