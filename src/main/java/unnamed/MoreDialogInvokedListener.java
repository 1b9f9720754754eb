/*
 * Applies the result of a more-dialog action to the adapter's list and then redraws the list.
 */
package unnamed;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.myview.DialogBlogMore;
import com.calnoto.weibo.sqlite.DB;

final class MoreDialogInvokedListener implements DialogBlogMore.OnDialogInvokedListener {
    final MoreButtonClickListener owner;

    MoreDialogInvokedListener(MoreButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDialogInvoked(int type, ArrayOfVMicroBlog blog) {
        // Nothing happens unless the list still contains this blog.
        if (WeiboAdapter.getList(owner.adapter).contains(blog)) {
            // Type 0 drops the item from the list and deletes its row from the "blog" table,
            // matched by ID.
            if (type == 0) {
                WeiboAdapter.getList(owner.adapter).remove(blog);
                DB.getInstance(WeiboAdapter.getContext(owner.adapter)).delete("blog", "blogid=?", new String[]{
                        (new StringBuilder()).append(blog.getId()).toString()
                });
            } else if (type == 16) {
                // Type 16 replaces the entry at the owner's captured position with the returned
                // blog.
                WeiboAdapter.getList(owner.adapter).remove(owner.position);
                WeiboAdapter.getList(owner.adapter).add(owner.position, blog);
            } else if (type == 18 || type == 17) {
                // Types 17 and 18 move the blog to the front and clear the top flag on every other
                // entry; e.g. [A,B,C] with position 2 becomes [C,A,B], with A and B no longer on
                // top.
                WeiboAdapter.getList(owner.adapter).remove(owner.position);
                WeiboAdapter.getList(owner.adapter).add(0, blog);
                for (int index = 0; index < WeiboAdapter.getList(owner.adapter).size(); index++)
                    if (index != 0)
                        ((ArrayOfVMicroBlog) WeiboAdapter.getList(owner.adapter).get(index)).setTop(false);

            }
            // Any other type leaves the list unchanged but still refreshes it.
            WeiboAdapter.refreshList(owner.adapter, WeiboAdapter.getList(owner.adapter));
        }
    }
}
