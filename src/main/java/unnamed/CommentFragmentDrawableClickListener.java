/*
 * Click handler that puts the drop_down_open drawable at the right end of the CommentFragment
 * footer text and clears the left, top and bottom drawables. Each click sets the same image.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.calnoto.weibo.CommentFragment;

public final class CommentFragmentDrawableClickListener implements View.OnClickListener {
    final CommentFragment fragment;

    public CommentFragmentDrawableClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CommentFragment.getFooterText(fragment).setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.getResources().getDrawable(R.drawable.drop_down_open), null);
    }
}
