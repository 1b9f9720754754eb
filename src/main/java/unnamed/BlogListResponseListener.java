/*
 * Handles the profile blog list response by parsing it into ArrayOfVRepository items, then marking
 * the end of data, passing a server error to its handler, or adding the page to the list. On the
 * adding path it advances the page counter and clears the loading flags that ProfileScrollListener
 * checks, so the next scroll to the bottom can fetch the following page.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BlogListResponseListener implements Listener {
  final MyProfileFragment fragment;

  public BlogListResponseListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(final Object response, final Request request) {
    final JSONObject object = (JSONObject) response;
    List list = null;
    try {
      // A parse failure leaves list null, so the response is dropped and no flag or view changes.
      list = ParserJson.parseArrayOfVRepository(object.toString());
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    if (list != null) {
      // An empty first page means there is no data at all, and an empty later page means
      // everything has been loaded; both set the flag that stops further scroll loads.
      if (MyProfileFragment.getLivePage(this.fragment) == 1 && list.isEmpty()) {
        MyProfileFragment.markDataLoaded(this.fragment);
        MyProfileFragment.getEmptyLayout(this.fragment).setVisibility(View.VISIBLE);
        MyProfileFragment.getFootLoadingText(this.fragment).setText("暂无数据");
      }
      if (MyProfileFragment.getLivePage(this.fragment) > 1 && list.isEmpty()) {
        MyProfileFragment.markDataLoaded(this.fragment);
        MyProfileFragment.getEmptyLayout(this.fragment).setVisibility(View.GONE);
        MyProfileFragment.getFootLoadingText(this.fragment).setText("已加载完成");
      }
      // An error record in the first element requests a new token only when dealError returns
      // true.
      if (!list.isEmpty() && ((ArrayOfVRepository) list.get(0)).getErrorInfo() != null) {
        if (((ArrayOfVRepository) list.get(0)).getErrorInfo().dealError(this.fragment)) {
          this.fragment.addGetAccesstokenService(this.fragment.getString(R.string.token_failed_obtain_blog_list));
        }
      } else {
        // An empty list also reaches this branch, so the page counter advances and the loading
        // flags clear after the end has been marked.
        MyProfileFragment.updateVideoList(this.fragment, MyProfileFragment.getVideoItems(this.fragment), list, MyProfileFragment.getBlogListView(this.fragment), MyProfileFragment.getLivePage(this.fragment));
        MyProfileFragment.nextLivePage(this.fragment);
        MyProfileFragment.getLoadingProgress(this.fragment).setVisibility(View.GONE);
        MyProfileFragment.clearBlogLoading(this.fragment);
        MyProfileFragment.markHasLocalBlogs(this.fragment);
        MyProfileFragment.setLoadingMore(this.fragment, false);
      }
    }
  }
}
