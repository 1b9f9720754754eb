/*
 * Reacts to the "com.calnoto.havenewblog" broadcast by showing the fragment's new-blog badge and
 * loading the follower picture URL that the fragment requests into its avatar view; intents with
 * other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.NewFoundFragment;
import com.calnoto.weibo.utils.GlideUtils;

public final class NewBlogBroadcastReceiver extends BroadcastReceiver {

    final NewFoundFragment fragment;

    public NewBlogBroadcastReceiver(final NewFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is dereferenced directly, so an intent without an action throws here.
        if(intent.getAction().equals("com.calnoto.havenewblog")){
            NewFoundFragment.getNewBlogBadge(fragment).setVisibility(View.VISIBLE);
            GlideUtils.displayImage(NewFoundFragment.requestFollowerPicUrl(fragment), NewFoundFragment.getAvatarView(fragment));
        }
    }
}
