/*
 * Handles a choice made in a per-item dialog. Entry 0 hands the item to the adapter's
 * openReBlogDetail; entry 1 starts SendBlogActivity with a bundle that describes a reply to the
 * item.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    final WeiboAdapter adapter;
    final ArrayOfVMicroBlog blog;
    final int position;

    /**
     * Captures the adapter, the clicked item and its list position so that onClick can still act
     * on them after the dialog has closed.
     */
    public ActionDialogClickListener(WeiboAdapter adapter, ArrayOfVMicroBlog blog, int position) {
        super();
        this.adapter = adapter;
        this.blog = blog;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped dialog entry; any index other than 0 or 1 does nothing.
        switch (which) {
            case 0:
                WeiboAdapter.openReBlogDetail(adapter, blog, position);
                break;

            case 1:
                Intent intent = new Intent();
                intent.setClass(WeiboAdapter.getContext(adapter), SendBlogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 44);
                bundle.putInt("blogType", 4);
                bundle.putInt("fromID", blog.getFromID());
                // blog.getReBlog() is dereferenced here, so this entry needs an item that carries
                // a reblog.
                bundle.putInt("ReAttachType", blog.getReBlog().getAttachType());
                bundle.putInt("blogID", blog.getId());
                // True only for a type-2 item whose fromStatus is null or the literal text "null";
                // e.g. type 2 with fromStatus "null" gives true, and type 1 always gives false.
                bundle.putBoolean("isReblogDelete", blog.getBlogType() == 2 && (blog.getFromStatus() == null || blog.getFromStatus().equals("null")));
                bundle.putString("hintContent", WeiboAdapter.getContext(adapter).getString(R.string.hint_reply_comment) + blog.getUserName() + ":");
                intent.putExtras(bundle);
                WeiboAdapter.getContext(adapter).startActivity(intent);
                // destoryPlay runs only after the compose screen has been launched.
                adapter.destoryPlay();
                break;
        }
    }
}
