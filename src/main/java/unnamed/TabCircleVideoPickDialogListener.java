/*
 * Handles the video-source dialog on TabCircleFragment by opening the system content picker for
 * videos. The picker intent is started from the host activity with request code 4.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.fragments.TabCircleFragment;

public final class TabCircleVideoPickDialogListener implements DialogInterface.OnClickListener {

    final TabCircleFragment fragment;

    public TabCircleVideoPickDialogListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only choice 0 (pick a video from storage) is handled. Other choices close with no
        // action.
        switch (which) {
            case 0:
                // 选取手机中的视频文件

                Intent multimedia = new Intent(Intent.ACTION_GET_CONTENT);
                multimedia.setType("video/*");
                // Started from the activity, not the fragment, so request code 4 arrives in the
                // activity's onActivityResult.
                fragment.getActivity().startActivityForResult(multimedia, 4);
                break;
        }
    }
}
