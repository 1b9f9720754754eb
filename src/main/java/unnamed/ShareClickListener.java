/*
 * Shows a DialogShare for a row after the guest check and the still-sending check. The share icon
 * is marked active while the dialog is open, and ShareDismissListener resets it when the dialog is
 * dismissed.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.DialogShare;
import com.calnoto.weibo.utils.UIUtils;

public final class ShareClickListener implements View.OnClickListener {
    final WeiboAdapter adapter;
    final ArrayOfVMicroBlog blog;
    final BlogHolder holder;

    public ShareClickListener(WeiboAdapter adapter, ArrayOfVMicroBlog blog, BlogHolder holder) {
        this.adapter = adapter;
        this.blog = blog;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // A user ID of 0 means no account: the click ends, with a login prompt unless fromWhere is
        // "unClickable".
        if (MainConstants.getAccount().getUserId() == 0) {
            if (WeiboAdapter.getFromWhere(adapter) == null || !WeiboAdapter.getFromWhere(adapter).equals("unClickable")) {
                UIUtils.loginAttention(WeiboAdapter.getContext(adapter));
            }
            return;
        }
        if (blog.isSending()) {
            Toast.makeText(WeiboAdapter.getContext(adapter), R.string.blogs_uploading_operate_later, Toast.LENGTH_SHORT).show();
        } else {
            final DialogShare dialog = new DialogShare(WeiboAdapter.getContext(adapter), R.style.Theme_dialog, blog);
            // The dismiss listener is set before show, so each dismissal resets the icon.
            dialog.setOnDismissListener(new ShareDismissListener(this));
            LayoutInflater.from(WeiboAdapter.getContext(adapter)).inflate(
                    R.layout.activity_grallery_horizontal, null);
            // Because the dialog is not cancelable, back cannot close it; the icon reset depends
            // on the dialog dismissing itself.
            dialog.setCancelable(false);
            dialog.show();
            // ShareDismissListener puts bg_blog_item_share back when the dialog is dismissed.
            holder.shareIView.setImageResource(R.drawable.bg_blog_item_sharing);
        }
    }
}
