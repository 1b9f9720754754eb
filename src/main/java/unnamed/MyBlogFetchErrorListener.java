/*
 * On a failed blog request, closes the host's progress display, clears the loading flag and shows
 * a text asking the user to check the network; on the first video page it also empties the list.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyBolgListFragment;
import com.calnoto.weibo.OtherProfileActivity;

public final class MyBlogFetchErrorListener implements ErrorListener {
    
    final MyBolgListFragment fragment;

    public MyBlogFetchErrorListener(MyBolgListFragment customMyBlogFragment) {
        this.fragment = customMyBlogFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError arg0, Request arg1) {
        ((OtherProfileActivity) fragment.getActivity()).closeProgressListener();
        // The host must be an OtherProfileActivity or the cast above throws ClassCastException;
        // clearing the loading flag lets the next scroll to the last row try again.
        MyBolgListFragment.setLoading(fragment, false);
        // The page test uses the video page counter; on later pages the loaded rows stay and only
        // the text changes.
        if(MyBolgListFragment.getVideoPage(fragment) == 1){
            fragment.list_myblog.setAdapter(null);
            fragment.introduceLayout.setVisibility(View.VISIBLE);
        }
        MyBolgListFragment.getLoadingText(fragment).setText("加载失败,请检查网络");
    }
}
