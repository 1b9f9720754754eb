/*
 * Keeps the circle tab's feed in step with background draft uploads. On a success or failure
 * broadcast it finds the feed item still sending that draft. It writes the new status to both the
 * item and its draft, and on success also writes the server blog ID, then redraws the list.
 * Success also hides the draft bar once the database holds no drafts, and it triggers a list
 * refresh.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.fragments.TabCircleFragment.FILTER_ACTION_TYPE;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;

/**
 * Handles the "com.calnoto.homefragment" broadcast: a draft upload succeeded or failed, or the
 * circle list should refresh.
 */
public final class CircleTabBroadcastReceiver extends BroadcastReceiver {
    final TabCircleFragment fragment;
    
    public CircleTabBroadcastReceiver(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only this one action is handled, and any other returns at once.
        if (intent == null || !intent.getAction().equals("com.calnoto.homefragment")) {
            return;
        }

        // The filter type arrives as an ordinal stored under the enum class's name. An intent
        // without it defaults to REFRESH's ordinal, so a bare broadcast only refreshes the list.
        FILTER_ACTION_TYPE filter = FILTER_ACTION_TYPE.value(
                intent.getIntExtra(FILTER_ACTION_TYPE.class.getName(), 
                        FILTER_ACTION_TYPE.REFRESH.ordinal()));

        switch (filter) {
        case SENDSUCCESSED:
            // The draft ID is stored under the enum constant's name. A value of 0 means absent and
            // skips the item update, but the list refresh below still runs.
            int draftBeanId = intent.getIntExtra(FILTER_ACTION_TYPE.SENDSUCCESSED.name(), 0);
            int blogId = intent.getIntExtra("FILTER_ACTION_SENDSUCCESSED_BLOGID", 0);
            LogUtil.d(fragment.TAG, "received upload success draftBeanId:" + draftBeanId);
            if (draftBeanId > 0) {
                // Only the first item that is still sending and whose draft ID matches is updated,
                // because the break ends the scan there.
                for (ArrayOfVMicroBlog b : TabCircleFragment.getBlogs(fragment)) {
                    if (b.isSending() && b.getDraftBean().getId() == draftBeanId) {
                        b.getDraftBean().setStatus(DRAFTSTATUS.DRAFT_SUCCESSED.ordinal());
                        b.setStatus(DRAFTSTATUS.DRAFT_SUCCESSED.ordinal());
                        b.setId(blogId);
                        LogUtil.d(fragment.TAG, "received upload success xx draftBeanId:" + draftBeanId + " status:" + b.getStatus() + " blogId:" + blogId);
                        break;
                    }
                }
                TabCircleFragment.getAdapter(fragment).notifyDataSetChanged();
                // The draft bar is hidden only when the database has no drafts at all. While any
                // drafts remain, the bar stays as it was.
                ArrayList list = DB.getInstance(fragment.getActivity()).selectAllDrafts();
                if (list == null || list.isEmpty()) {
                    TabCircleFragment.getDraftBar(fragment).setVisibility(View.GONE);
                }
            }

            // 发布成功，马上刷新列表
            if (null != TabCircleFragment.getListView(fragment)) {
                TabCircleFragment.getListView(fragment).setRefresh();
            }
            break;
        case SENDFAILED:
            // A failure carries no blog ID, so only the two statuses change, and the list is
            // redrawn without a refresh.
            draftBeanId = intent.getIntExtra(FILTER_ACTION_TYPE.SENDFAILED.name(), 0);
            LogUtil.d(fragment.TAG, "received upload failed draftBeanId:" + draftBeanId);
            if (draftBeanId > 0) {
                for (ArrayOfVMicroBlog b : TabCircleFragment.getBlogs(fragment)) {
                    if (b.isSending() && b.getDraftBean().getId() == draftBeanId) {
                        b.getDraftBean().setStatus(DRAFTSTATUS.DRAFT_SENDFAIL.ordinal());
                        b.setStatus(DRAFTSTATUS.DRAFT_SENDFAIL.ordinal());
                        LogUtil.d(fragment.TAG, "received upload failed xx draftBeanId:" + draftBeanId + " status:" + b.getDraftBean().getStatus());
                        break;
                    }
                }
                TabCircleFragment.getAdapter(fragment).notifyDataSetChanged();
            }
            break;
        case REFRESH:

            if (null != TabCircleFragment.getListView(fragment)) {
                TabCircleFragment.getListView(fragment).setRefresh();
            }
            break;
        default:
            break;
        }

    }
}
