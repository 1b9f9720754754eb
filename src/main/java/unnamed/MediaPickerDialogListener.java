/*
 * Acts on the chosen entry of a media dialog by starting one of three activities for a result: the
 * system camera (request 5), the system image picker (6) or TuYaActivity (7). Each entry first
 * checks MiscUtils.checkSDCard and only shows a toast when that fails. Other indexes do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.TuYaActivity;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;

/**
 * 多媒体添加点击监听器
 */
public final class MediaPickerDialogListener implements DialogInterface.OnClickListener {
    final SendBlogActivity activity;

    public MediaPickerDialogListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;

        switch (which) {
            case 0:// 拍照
                if (MiscUtils.checkSDCard()) {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The photo file is named after the current time in milliseconds, under the
                    // external storage root; a time of 123456 gives 123456.jpg. The file and its
                    // Uri are stored on the activity before launch, so they outlive this listener
                    // while the camera writes to that Uri.
                    SendBlogActivity.setTempFile(activity,
                            new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg"));
                    SendBlogActivity.setCameraUri(activity, Uri.fromFile(SendBlogActivity.getTempFile(activity)));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, SendBlogActivity.getCameraUri(activity));
                    activity.startActivityForResult(intent, 5);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.sdCard_none), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:// 相册
                if (MiscUtils.checkSDCard()) {
                    // ACTION_PICK on the external images content Uri lets the user choose one
                    // existing image.
                    intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent, 6);

                } else {
                    Toast.makeText(activity, activity.getString(R.string.sdCard_none), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:// 图鸭
                if (MiscUtils.checkSDCard()) {
                    intent = new Intent(activity, TuYaActivity.class);
                    Bundle bundle = new Bundle();
                    // A status of 1 is the only extra sent to TuYaActivity.
                    bundle.putInt("status", 1);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 7);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.sdCard_none), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
