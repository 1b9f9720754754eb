package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.fragments.TabMsgFragment;

/**
 * 消息模块广播 红点处理
 *
 */
public final class MsgTabBroadcastReceiver extends BroadcastReceiver {
    final TabMsgFragment fragment;
    
    public MsgTabBroadcastReceiver(TabMsgFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each action carries its count in an extra of the same name. A count of zero or less leaves
     * that badge untouched, so nothing here ever hides a badge. The checks are separate ifs, but
     * one action matches at most one of them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        int num = 0;
        // @我的
        if (intent.getAction().equals("com.calnoto.atMeNum")) {
            num = intent.getIntExtra("atmeNum", 0);
            if (num > 0) {
                TabMsgFragment.getAtMeCountView(fragment).setVisibility(View.VISIBLE);
                TabMsgFragment.getAtMeCountView(fragment).setText(num + "");
            }
        }

        // 评论
        if (intent.getAction().equals("com.calnoto.commentNum")) {
            num = intent.getIntExtra("commentNum", 0);
            if (num > 0) {
                TabMsgFragment.getCommentCountView(fragment).setVisibility(View.VISIBLE);
                TabMsgFragment.getCommentCountView(fragment).setText(num + "");
            }
        }

        // 留言
        if (intent.getAction().equals("com.calnoto.mailNum")) {
            num = intent.getIntExtra("mailNum", 0);
            if (num > 0) {
                TabMsgFragment.getMailCountView(fragment).setVisibility(View.VISIBLE);
                TabMsgFragment.getMailCountView(fragment).setText(num + "");
            }
        }

        // 赞
        if (intent.getAction().equals("com.calnoto.likeNum")) {
            num = intent.getIntExtra("likeNum", 0);
            if (num > 0) {
                TabMsgFragment.getLikeCountView(fragment).setVisibility(View.VISIBLE);
                TabMsgFragment.getLikeCountView(fragment).setText(num + "");
            }
        }

        // 笔记
        if (intent.getAction().equals("com.calnoto.noteNum")) {
            num = intent.getIntExtra("noteNum", 0);
            if (num > 0) {
                TabMsgFragment.getNoteCountView(fragment).setVisibility(View.VISIBLE);
                TabMsgFragment.getNoteCountView(fragment).setText(num + "");
            }
        }

    }

}
