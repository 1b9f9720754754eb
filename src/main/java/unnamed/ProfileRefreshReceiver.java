/*
 * Broadcast receiver that, for any intent it receives, makes the fragment's loading progress
 * visible and calls refreshMyProfile; the intent's contents are not read. The public two-argument
 * constructor ignores its byte argument and delegates to the private one.
 */
package unnamed;

import android.view.View;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.MyProfileFragment;

public final class ProfileRefreshReceiver extends BroadcastReceiver
{
    final MyProfileFragment fragment;

    private ProfileRefreshReceiver(MyProfileFragment profilefragment)
    {
        super();
        fragment = profilefragment;
    }

    public ProfileRefreshReceiver(MyProfileFragment profilefragment, byte byte0)
    {
        this(profilefragment);
    }

    public final void onReceive(Context context, Intent intent)
    {
        MyProfileFragment.getLoadingProgress(fragment).setVisibility(View.VISIBLE);
        fragment.refreshMyProfile();
    }
}
