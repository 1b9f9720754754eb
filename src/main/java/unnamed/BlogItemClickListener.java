/*
 * Row click handler. In comment mode it opens the adapter's dialog for the item; otherwise it
 * tries to play the attached video of repostBlog and opens the item's detail view if that fails.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;

public final class BlogItemClickListener implements View.OnClickListener {
    final WeiboAdapter adapter;
    final ArrayOfVMicroBlog blog;
    final int position;
    final ArrayOfVMicroBlog repostBlog;

    public BlogItemClickListener(WeiboAdapter adapter, ArrayOfVMicroBlog blog, int position, ArrayOfVMicroBlog repostBlog) {
        this.adapter = adapter;
        this.blog = blog;
        this.position = position;
        this.repostBlog = repostBlog;
    }

    @Override
    public final void onClick(View v) {
        if (WeiboAdapter.getCommentType(adapter)) {
            adapter.showDialog(blog, position);
            return;
        }
        // Only a false result from playAttachVideo leads to the detail view.
        if (!WeiboAdapter.playAttachVideo(adapter, repostBlog)) {
            WeiboAdapter.openBlogDetail(adapter, blog, position);
        }
    }
}
