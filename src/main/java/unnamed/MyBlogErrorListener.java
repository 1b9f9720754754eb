/*
 * Handles a failed blog-list request: it closes the hosting activity's progress indicator, clears
 * the loading flag, and shows a load-failed, check-network message.
 */
package unnamed;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyBolgListFragment;
import com.calnoto.weibo.OtherProfileActivity;

public final class MyBlogErrorListener implements Response.ErrorListener {
    final MyBolgListFragment fragment;

    public MyBlogErrorListener(final MyBolgListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onErrorResponse(final VolleyError error, final Request request) {
		((OtherProfileActivity) fragment.getActivity()).closeProgressListener();
        MyBolgListFragment.setLoading(this.fragment,false);
        // On the first page the adapter is removed and the intro layout shown; later pages keep
        // the rows already loaded.
        if (MyBolgListFragment.getPageNo(this.fragment) == 1) {
            this.fragment.list_myblog.setAdapter(null);
            this.fragment.introduceLayout.setVisibility(View.VISIBLE);
        }
        MyBolgListFragment.getLoadingText(this.fragment).setText("加载失败,请检查网络");
    }
}
