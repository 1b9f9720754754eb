/*
 * Row action handler. It first requires a logged-in account, then, depending on the adapter's
 * mode, shows the item dialog, opens the reblog detail or opens the plain detail.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class ItemActionClickListener implements View.OnClickListener {
    final WeiboAdapter adapter;
    final ArrayOfVMicroBlog blog;
    final int position;

    public ItemActionClickListener(WeiboAdapter adapter, ArrayOfVMicroBlog blog, int position) {
        this.adapter = adapter;
        this.blog = blog;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A user ID of 0 means no account. A login prompt is shown unless fromWhere equals
        // "unClickable", and in either case the click ends here.
        if (MainConstants.getAccount().getUserId() == 0) {
            if (WeiboAdapter.getFromWhere(adapter) == null || !WeiboAdapter.getFromWhere(adapter).equals("unClickable")) {
                UIUtils.loginAttention(WeiboAdapter.getContext(adapter));
            }
            return;
        }
        // Comment mode takes precedence over praise mode when both flags are set.
        if (WeiboAdapter.getCommentType(adapter))
            adapter.showDialog(blog, position);
        else if (WeiboAdapter.getBlogPraiseType(adapter))
            WeiboAdapter.openReBlogDetail(adapter, blog, position);
        else
            WeiboAdapter.openBlogDetail(adapter, blog, position);
    }
}
