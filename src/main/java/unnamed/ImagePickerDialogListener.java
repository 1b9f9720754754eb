/*
 * Acts on the chosen entry of an image-source dialog. Index 0 asks the activity to open the
 * camera. Index 1 opens AlbumActivity for a result with request code 2. Any other index does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.utils.MiscUtils;

/**
 * 图像选择器操作项目对话框点击监听器
 */
public final class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    final SendBlogActivity activity;

    public ImagePickerDialogListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: //打开照相机
                SendBlogActivity.openCamera(activity);
                break;
            case 1: //打开相册
                if (MiscUtils.checkSDCard()) {
                    // The album is told whether a draft is loaded and is given the current photo
                    // list. It opens only when MiscUtils.checkSDCard passes; otherwise a toast is
                    // shown.
                    Intent intent = new Intent(activity, AlbumActivity.class);
                    intent.putExtra("isFromDraft", SendBlogActivity.getDraftBlog(activity) != null);
                    intent.putExtra("prePic", SendBlogActivity.getPhotoList(activity));
                    activity.startActivityForResult(intent, 2);
                } else
                    Toast.makeText(activity, R.string.sdCard_none, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
