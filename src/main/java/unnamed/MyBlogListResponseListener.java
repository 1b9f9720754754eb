/*
 * Handles one page of a blog-list reply for the fragment. It parses the "statuses" array and
 * routes an error in the first entry to the error handler, marking the end of data when the page
 * is empty. It caches the first page in the local database under set conditions and passes the
 * list to the fragment for display. The fragment's page number, read through static helpers,
 * chooses the messages and decides when the refresh listener is told it has finished.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MyBolgListFragment;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class MyBlogListResponseListener implements Response.Listener {
    final MyBolgListFragment fragment;
    final int page;

    public MyBlogListResponseListener(final MyBolgListFragment fragment, final int page) {
        this.fragment = fragment;
        this.page = page;
    }

    public final void onResponse(final Object isSend, final Request request) {
        final String resultJson = (String)isSend;
        // A null or empty reply, like one that fails to parse, returns without touching the UI.
        if (resultJson == null || "".equals(resultJson)) {
            return;
        }
        List<ArrayOfVMicroBlog> list = null;
		try {
			list = ParserJson.parseArrayOfVMicroBlogs(resultJson, "statuses");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        if (list == null) {
            return;
        }
        // An error rides on the first element; when dealError returns true, the activity calls
        // addGetAccesstokenService with the token_failed_obtain_blog_list text, and the page is
        // dropped either way.
        if (!list.isEmpty() && list.get(0).getErrorInfo() != null) {
            if (list.get(0).getErrorInfo().dealError(fragment.getActivity())) {
                ((BaseActivity)fragment.getActivity()).addGetAccesstokenService(fragment.getString(R.string.token_failed_obtain_blog_list));
            }
            return;
        }
        // An empty page shows a no-data message on page 1 and an all-loaded message on later
        // pages; the method then carries on and still hands the empty list to the display step.
        if (list.isEmpty()) {
            MyBolgListFragment.markDataLoaded(fragment);
            fragment.introduceLayout.setVisibility(View.VISIBLE);
            if (MyBolgListFragment.getPageNo(fragment) == 1) {
                MyBolgListFragment.getLoadingText(fragment).setText("暂无数据");
            }
            else if (MyBolgListFragment.getPageNo(fragment) > 1) {
                MyBolgListFragment.getLoadingText(fragment).setText("已全部加载");
            }
            if (MyBolgListFragment.getRefreshListener(fragment) != null) {
                MyBolgListFragment.getRefreshListener(fragment).onRefreshFinished();
            }
        }
        // Only page 1 is cached, and only when the value given to the constructor equals the
        // fragment's user id and the blog type is 0; insertBlog always gets 1 as its last argument
        // here.
        if (MyBolgListFragment.getPageNo(fragment) == 1 && this.page == MyBolgListFragment.getUserId(fragment) && MyBolgListFragment.getBlogType(fragment) == 0) {
            DB.getInstance(fragment.getActivity()).insertBlog(list, MyBolgListFragment.getUserId(fragment), 1);
        }
        MyBolgListFragment.showBlogsOf(fragment, list);
        // Besides the empty-page case, the refresh listener is also notified when the page number
        // reads 2 after display.
        if (MyBolgListFragment.getRefreshListener(fragment) != null && MyBolgListFragment.getPageNo(fragment) == 2) {
            MyBolgListFragment.getRefreshListener(fragment).onRefreshFinished();
        }
    }
}
