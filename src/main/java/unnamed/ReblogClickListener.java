/*
 * Starts SendBlogActivity for a result with request code 2 to forward an item, after the guest
 * check and the still-sending check. Items whose inner reblog has no user name are refused. The
 * bundle carries the source ID, the target blog ID, both user names and the serialized item, plus
 * prefilled "//@name:content" text when the item's fromID is positive.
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

public final class ReblogClickListener implements View.OnClickListener {
    final WeiboAdapter adapter;
    final ArrayOfVMicroBlog blog;

    public ReblogClickListener(WeiboAdapter adapter, ArrayOfVMicroBlog blog) {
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
            // For any blog type other than 1, a reblog with a null or empty user name counts as
            // deleted: a long toast is shown and nothing is launched.
            if (blog.getBlogType() != 1 && blog.getReBlog() != null && (blog.getReBlog().getUserName() == null || "".equals(blog.getReBlog().getUserName()))) {
                Toast.makeText(WeiboAdapter.getContext(adapter), WeiboAdapter.getContext(adapter).getString(R.string.str_weibo_deleted), Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(WeiboAdapter.getContext(adapter), SendBlogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("blogType", 2);
            int fromID;
            // fromID falls back to the item's own ID when it is zero or negative; e.g. fromID 0
            // with id 57 sends 57, while fromID 12 sends 12.
            if (blog.getFromID() <= 0)
                fromID = blog.getId();
            else
                fromID = blog.getFromID();
            bundle.putInt("fromID", fromID);
            // In praise mode the target blogID is the inner reblog's ID instead of the item's own
            // ID.
            if (WeiboAdapter.getBlogPraiseType(adapter))
                bundle.putInt("blogID", blog.getReBlog().getId());
            else
                bundle.putInt("blogID", blog.getId());
            bundle.putBoolean("isReBlog", false);
            bundle.putInt("ReAttachType", blog.getAttachType());
            bundle.putString("userName", blog.getUserName());
            // An item without a reblog sends a null reUserName.
            bundle.putString("reUserName", blog.getReBlog() != null ? blog.getReBlog().getUserName() : null);
            bundle.putSerializable("blog", blog);
            // Only items with a positive fromID get prefilled text; e.g. user name N with content
            // C gives "//@N:C".
            if (blog.getFromID() > 0)
                bundle.putString("blogContent", (new StringBuilder("//@")).append(blog.getUserName()).append(":").append(blog.getContent()).toString());
            // The launch that follows casts the context to Activity, so this handler needs an
            // Activity context. Request code 2 keeps this result apart from the code-1 repost.
            intent.putExtras(bundle);
            ((Activity) WeiboAdapter.getContext(adapter)).startActivityForResult(intent, 2);
            adapter.destoryPlay();
        }
    }
}
