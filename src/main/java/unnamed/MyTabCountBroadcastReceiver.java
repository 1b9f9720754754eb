/*
 * Updates the badges on the personal tab from three broadcasts: the fan count, the follow count,
 * and a notice that the draft box holds a failed upload. For each count action, the number is read
 * from an int extra of the same name. A positive value becomes the badge text and makes the badge
 * visible, while zero or a missing extra hides it. The failure notice only shows the draft badge,
 * and nothing here hides it again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.fragments.TabMyFragment;

/**
 * 个人中心 关注数/粉丝数/草稿箱 广播接收
 * 
 */
public final class MyTabCountBroadcastReceiver extends BroadcastReceiver {
    final TabMyFragment fragment;
    
    private MyTabCountBroadcastReceiver(TabMyFragment fragment) {
        this.fragment = fragment;
    }

    // the extra parameter only sets this constructor apart from the private one
    public MyTabCountBroadcastReceiver(TabMyFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.calnoto.fansNum")) {// 粉丝数

            if (intent.getIntExtra("fansNum", 0) > 0) {
                TabMyFragment.getFansBadgeView(fragment).setText(intent.getIntExtra("fansNum", 0) + "");
                TabMyFragment.getFansBadgeView(fragment).setVisibility(View.VISIBLE);
            } else {
                TabMyFragment.getFansBadgeView(fragment).setVisibility(View.GONE);
            }
        } else if (intent.getAction().equals("com.calnoto.contactNum")) {// 关注数

            if (intent.getIntExtra("contactNum", 0) > 0) {
                TabMyFragment.getContactsBadgeView(fragment).setText(intent.getIntExtra("contactNum", 0) + "");
                TabMyFragment.getContactsBadgeView(fragment).setVisibility(View.VISIBLE);
            } else {
                TabMyFragment.getContactsBadgeView(fragment).setVisibility(View.GONE);
            }
        } else if (intent.getAction().equals(
                "com.calnoto.haveuploadninefailed")) {// 草稿箱有失败微博
            TabMyFragment.getDraftBadgeView(fragment).setVisibility(View.VISIBLE);
        }
    }
}
