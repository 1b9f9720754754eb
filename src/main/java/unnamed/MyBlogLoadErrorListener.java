/*
 * Handles a failed blog request like MyBlogFetchErrorListener, but decides whether to clear the
 * list by the fragment's page number instead of its video page.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyBolgListFragment;
import com.calnoto.weibo.OtherProfileActivity;

public final class MyBlogLoadErrorListener implements ErrorListener {
    
    final MyBolgListFragment fragment;

    public MyBlogLoadErrorListener(MyBolgListFragment customMyBlogFragment) {
        this.fragment = customMyBlogFragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError arg0, final Request arg1) {
        ((OtherProfileActivity) fragment.getActivity()).closeProgressListener();
        // The host must be an OtherProfileActivity or the cast above throws ClassCastException;
        // clearing the loading flag lets the scroll listener start another request.
        MyBolgListFragment.setLoading(fragment, false);
        // On page 1 the adapter is removed and the introduce layout is shown; later pages keep
        // their rows.
        if(MyBolgListFragment.getPageNo(fragment) == 1){
            fragment.list_myblog.setAdapter(null);
            fragment.introduceLayout.setVisibility(View.VISIBLE);
        }
        MyBolgListFragment.getLoadingText(fragment).setText("加载失败,请检查网络");
    }
}
