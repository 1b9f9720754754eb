/*
 * Closes the button popup and opens SendBlogActivity for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.fragments.TabCircleFragment;

public final class TabCircleSendBlogClickListener implements View.OnClickListener {

    final TabCircleFragment fragment;

    public TabCircleSendBlogClickListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.closeBtnPopupWindow();
        Intent intent = new Intent(fragment.getActivity(),
                SendBlogActivity.class);
        // The result comes back to the fragment with request code 143.
        fragment.startActivityForResult(intent, 143);
    }
}
