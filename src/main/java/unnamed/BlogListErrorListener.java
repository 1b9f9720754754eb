/*
 * Volley error callback for the profile blog list request: hides the spinner, clears the blog
 * loading flag and puts a network failure message in the list footer.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyProfileFragment;

public final class BlogListErrorListener implements ErrorListener {
  final MyProfileFragment fragment;

  public BlogListErrorListener(final MyProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onErrorResponse(final VolleyError error, final Request request) {
    MyProfileFragment.getLoadingProgress(this.fragment).setVisibility(View.GONE);
    MyProfileFragment.clearBlogLoading(this.fragment);
    // Only on the first page is the adapter removed and the empty view shown; on later pages the
    // rows already loaded stay visible.
    if (MyProfileFragment.getLivePage(this.fragment) == 1) {
      MyProfileFragment.getBlogListView(this.fragment).setAdapter(null);
      MyProfileFragment.getEmptyLayout(this.fragment).setVisibility(View.VISIBLE);
    }
    MyProfileFragment.getFootLoadingText(this.fragment).setText("加载失败,请检查网络");
  }
}
