/*
 * Opens the "more" dialog for a row. Guests get a login prompt and items still sending get a
 * toast; otherwise playback is stopped and a DialogBlogMore is shown. Its dismiss and invoked
 * listeners keep a reference to this object so they can reach the holder, adapter and position
 * captured here.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.DialogBlogMore;
import com.calnoto.weibo.utils.UIUtils;

public final class MoreButtonClickListener implements View.OnClickListener {
    final WeiboAdapter adapter;
    final ArrayOfVMicroBlog blog;
    final BlogHolder holder;
    final int position;

    public MoreButtonClickListener(WeiboAdapter adapter, ArrayOfVMicroBlog blog, BlogHolder holder, int position) {
        this.adapter = adapter;
        this.blog = blog;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A user ID of 0 returns early, with a login prompt unless fromWhere is "unClickable".
        if (MainConstants.getAccount().getUserId() == 0) {
            if (WeiboAdapter.getFromWhere(adapter) == null || !WeiboAdapter.getFromWhere(adapter).equals("unClickable")) {
                UIUtils.loginAttention(WeiboAdapter.getContext(adapter));
            }
            return;
        }
        if (blog.isSending()) {
            Toast.makeText(WeiboAdapter.getContext(adapter), R.string.blogs_uploading_operate_later, Toast.LENGTH_SHORT).show();
        } else {
            // destoryPlay is called before the dialog is built.
            adapter.destoryPlay();
            final DialogBlogMore dialog = new DialogBlogMore(WeiboAdapter.getContext(adapter), R.style.Theme_dialog, WeiboAdapter.getBlogPraiseType(adapter), blog);
            // setOntop(true) is applied only when fromWhere is "MyProfileActivity" or
            // "HomeCircleActivity".
            if (WeiboAdapter.getFromWhere(adapter) != null && (WeiboAdapter.getFromWhere(adapter).equals("MyProfileActivity") || "HomeCircleActivity".equals(WeiboAdapter.getFromWhere(adapter))))
                dialog.setOntop(true);
            dialog.setOnDismissListener(new MoreDialogDismissListener(this));
            dialog.setDialogInvokedListener(new MoreDialogInvokedListener(this));
            dialog.show();
            // The button shows the selected image while the dialog is open;
            // MoreDialogDismissListener restores the normal image.
            holder.moreBtn.setImageResource(R.drawable.weibo_more_select);
        }
    }
}
