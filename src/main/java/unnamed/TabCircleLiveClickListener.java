/*
 * Closes the button popup and then either launches the installed live app or downloads it. An
 * installed app is started through its launch intent, with flags that bring it up in its own task.
 * Otherwise a DownloadApkTask is started for the URL from UrlConstants.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.utils.DownloadApkTask;
import com.calnoto.weibo.utils.UIUtils;

public final class TabCircleLiveClickListener implements View.OnClickListener {

    final TabCircleFragment fragment;

    public TabCircleLiveClickListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.closeBtnPopupWindow();
        if (UIUtils.isInstalledCalnotoLive(fragment.getActivity())) {
            Intent intent = new Intent();
            // The empty Intent made above is replaced by the package manager's launch intent for
            // the package.
            intent = fragment.getActivity().getPackageManager()
                    .getLaunchIntentForPackage(
                            "com.calnoto.activity");
            // NEW_TASK starts the app in its own task, CLEAR_TOP clears activities above the
            // target, and RESET_TASK_IF_NEEDED resets that task when it is brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            fragment.startActivity(intent);
        } else {
            DownloadApkTask apkTask = new DownloadApkTask(fragment.getActivity(),
                    UrlConstants.getWeiZhiBoLoadUrl(), "微直播");
            // The task runs with one empty string argument; the URL and label were given to the
            // constructor.
            apkTask.execute("");
        }
    }
}
