/*
 * Parses a page of microblog statuses and updates MyBolgListFragment in one of three ways. On a
 * parse failure it shows the intro layout with a status text. If the first item carries an error,
 * dealError handles it and may start a token refresh. Otherwise the list goes to showBlogsOf. In
 * every case the fragment's page counter decides which status text appears.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyBolgListFragment;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

/**
 * Handles a blog page response; the first item may carry an error instead of data.
 */
public final class MyBlogCollectResponseListener implements Listener {
    
    final MyBolgListFragment fragment;

    public MyBlogCollectResponseListener(final MyBolgListFragment customMyBlogFragment) {
        this.fragment = customMyBlogFragment;
    }

    @Override
    public final void onResponse(final Object response, final Request request) {
        List<ArrayOfVMicroBlog> blogList = null;
        try {
            // toString accepts any response type. A JSONException leaves blogList null, which the
            // next branch treats as failure.
            blogList = ParserJson.parseArrayOfVMicroBlogs(response.toString(), "statuses");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null list means parsing failed. The page counter picks the no-data or all-loaded text,
        // and a page below 1 leaves the text as it was.
        if (blogList == null) {
            fragment.introduceLayout.setVisibility(View.VISIBLE);
            if (MyBolgListFragment.getPageNo(fragment) == 1) {
                // For example, a failed page 1 shows the no-data text and a failed page 3 shows
                // the all-loaded text.
                MyBolgListFragment.getLoadingText(fragment).setText("暂无数据");
            } else if (MyBolgListFragment.getPageNo(fragment) > 1) {
                MyBolgListFragment.getLoadingText(fragment).setText("已加载完成");
            }
        } else if (!blogList.isEmpty() && ( blogList.get(0)).getErrorInfo() != null) {
            // Only when dealError returns true is the hosting activity, which must be a
            // BaseActivity, asked for a new token with the expired-token message. The shown list
            // is left alone in both cases.
            if (( blogList.get(0)).getErrorInfo().dealError(fragment
                    .getActivity())) {
                ((BaseActivity) fragment.getActivity())
                        .addGetAccesstokenService(fragment.getString(R.string.token_expired));
            }
        } else {
            // An empty page marks all data as loaded, so scrolling stops asking for more. The
            // empty list is still passed to showBlogsOf below.
            if (blogList.isEmpty()) {
                MyBolgListFragment.markDataLoaded(fragment);
                fragment.introduceLayout.setVisibility(View.VISIBLE);
                if (MyBolgListFragment.getPageNo(fragment) == 1) {
                    MyBolgListFragment.getLoadingText(fragment)
                            .setText("暂无数据");
                } else if (MyBolgListFragment.getPageNo(fragment) > 1) {
                    MyBolgListFragment.getLoadingText(fragment)
                            .setText("已加载完成");
                }
            }
            // This is also reached with a non-empty list whose first item has no error info.
            MyBolgListFragment.showBlogsOf(fragment, blogList);
        }
    }
}
