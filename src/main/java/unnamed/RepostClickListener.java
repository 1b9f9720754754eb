/*
 * Starts SendBlogActivity for a result with request code 1 and blog type 4, after the guest check
 * and the still-sending check. The bundle passes fromID unchanged and picks the target blog ID by
 * praise mode. It also flags deleted reblogs and prefills "//@name:content" when fromID is
 * positive.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class RepostClickListener implements View.OnClickListener {
    final WeiboAdapter adapter;
    final ArrayOfVMicroBlog blog;

    public RepostClickListener(WeiboAdapter adapter, ArrayOfVMicroBlog blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View v) {
        if (MainConstants.getAccount().getUserId() == 0) {
            if (WeiboAdapter.getFromWhere(adapter) == null || !WeiboAdapter.getFromWhere(adapter).equals("unClickable")) {
                UIUtils.loginAttention(WeiboAdapter.getContext(adapter));
            }
            return;
        }
        if (blog.isSending()) {
            Toast.makeText(WeiboAdapter.getContext(adapter), R.string.blogs_uploading_operate_later, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(WeiboAdapter.getContext(adapter), SendBlogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("blogType", 4);
            // fromID is passed as it is, even when zero or negative; there is no fallback to the
            // item's own ID here.
            bundle.putInt("fromID", blog.getFromID());
            if (WeiboAdapter.getBlogPraiseType(adapter)) {
                bundle.putInt("blogID", blog.getReBlog().getId());
            } else {
                bundle.putInt("blogID", blog.getId());
            }
            // Same rule as in ActionDialogClickListener: true for blog type 2 with a null or
            // "null" fromStatus.
            bundle.putBoolean("isReblogDelete", blog.getBlogType() == 2 && (blog.getFromStatus() == null || blog.getFromStatus().equals("null")));
            bundle.putBoolean("isReBlog", false);
            bundle.putInt("ReAttachType", blog.getAttachType());
            if (blog.getFromID() > 0) {
                bundle.putString("blogContent", "//@" + blog.getUserName() + ":" + blog.getContent());
            }
            // The following launch needs an Activity context; its result comes back under request
            // code 1, while the reblog handler uses 2.
            intent.putExtras(bundle);
            ((Activity) WeiboAdapter.getContext(adapter)).startActivityForResult(intent, 1);
            // Playback is stopped through destoryPlay only after the launch.
            adapter.destoryPlay();
        }
    }
}
