/*
 * Reacts to the blog "more" dialog in DetailBlogActivity by returning a result to the calling
 * screen. A null blog, or a flag other than 0 or 1, does nothing.
 */
package unnamed;

import android.content.Intent;

import com.calnoto.weibo.DetailBlogActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.myview.DialogBlogMore;

public final class DetailBlogDialogListener implements DialogBlogMore.OnDialogInvokedListener {
    final DetailBlogActivity activity;

    public DetailBlogDialogListener(DetailBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogInvoked(int flag, ArrayOfVMicroBlog result) {
        if (result != null) {
            // Flag 0 returns result code 2 with the position, the blog and deleteBlog=true, then
            // closes the activity.
            if (flag == 0) {
                activity.setResult(2, new Intent().putExtra("position", DetailBlogActivity.getPosition(activity)).putExtra("blog", result).putExtra("deleteBlog", true));
                activity.finish();
            } else if (flag == 1) {
                if (result != null) {
                    DetailBlogActivity.setBlog(activity, result);
                }

                // Flag 1 always stores the blog. Only a blog whose isTop is true closes the
                // screen, with result code 3.
                if (result.isTop()) {
                    activity.setResult(3, new Intent().putExtra("position", DetailBlogActivity.getPosition(activity)).putExtra("blog", result));
                    activity.finish();
                }
            }
        }
    }
}
