/*
 * Parses a page of repository entries for the blog fragment. It either hands them to
 * showBigpicList and advances the video page, or, when the first entry carries error info, lets
 * that error decide whether to request a new access token. An empty page also marks the data as
 * fully loaded, which stops the scroll listener from asking again.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyBolgListFragment;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyBlogRepositoryResponseListener implements Listener {
    
    final MyBolgListFragment fragment;

    public MyBlogRepositoryResponseListener(MyBolgListFragment customMyBlogFragment) {
        this.fragment = customMyBlogFragment;
    }

    @Override
    public final void onResponse(final Object response, final Request arg1) {
        JSONObject json = (JSONObject) response;
        List<ArrayOfVRepository> blogs = null;
        try {
            blogs = ParserJson.parseArrayOfVRepository(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When parsing fails, blogs stays null and nothing below runs, so the loading flag is not
        // cleared on that path.
        if (blogs != null) {
            fragment.introduceLayout.setVisibility(View.VISIBLE);
            // An empty first page shows a no-data text, while an empty later page shows an
            // all-loaded text.
            if (MyBolgListFragment.getVideoPage(fragment) == 1
                    && blogs.isEmpty()) {
                MyBolgListFragment.markDataLoaded(fragment);
                MyBolgListFragment.getLoadingText(fragment).setText("暂无数据");
            }
            if (MyBolgListFragment.getVideoPage(fragment) > 1
                    && blogs.isEmpty()) {
                MyBolgListFragment.markDataLoaded(fragment);
                MyBolgListFragment.getLoadingText(fragment).setText("已加载完成");
            }
            // Only the first entry is checked for error info.
            if (!blogs.isEmpty()
                    && ( blogs.get(0))
                    .getErrorInfo() != null) {
                // When dealError returns true, a token request is queued with the token_expired
                // string; the loading flag and page stay unchanged in this branch.
                if (( blogs.get(0)).getErrorInfo().dealError(fragment.getActivity())) {
                        ((BaseActivity) fragment.getActivity()).addGetAccesstokenService(fragment.getString(R.string.token_expired));
                }
            } else {
                // This branch is also taken for an empty list, so the page still advances and
                // loading is cleared after markDataLoaded.
                MyBolgListFragment.showBigpicList(fragment, MyBolgListFragment.getCachedBlogs(fragment), blogs,
                        fragment.list_myblog, MyBolgListFragment.getVideoPage(fragment));
                MyBolgListFragment.nextVideoPage(fragment);
                MyBolgListFragment.setLoading(fragment, false);
            }
        }
    }
}
