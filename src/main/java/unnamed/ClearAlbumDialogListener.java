/*
 * Dialog handler that empties AlbumActivity's shared static selection list and then finishes the
 * send activity. This happens for any button, since which is never checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.SendBlogActivity;

/**
 * 清空相册列表对话框点击监听器
 */
public final class ClearAlbumDialogListener implements DialogInterface.OnClickListener {
    final SendBlogActivity activity;

    public ClearAlbumDialogListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlbumActivity.selected.clear();
        activity.finish();
    }
}
