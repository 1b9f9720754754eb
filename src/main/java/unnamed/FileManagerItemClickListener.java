/*
 * Opens the entry tapped in the file browser. Each row is a map whose "APath" key holds an
 * absolute path. A folder opens a new browser screen rooted at that path. A file goes to any app
 * that can view its MIME type.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.calnoto.exceptionfortest.FileManagerActivity;
import com.calnoto.weibo.utils.LogUtil;

import java.io.File;
import java.util.TreeMap;

public final class FileManagerItemClickListener implements AdapterView.OnItemClickListener {
    final FileManagerActivity activity;

    public FileManagerItemClickListener(final FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position indexes the activity's entry list directly, so rows and entries must stay
        // in the same order.
        final TreeMap<String, String> map = FileManagerActivity.getEntries(activity).get(position);
        final File mFile = new File(map.get("APath"));
        if (mFile.isDirectory()) {
            // Each folder level is a new activity on the back stack, so Back returns to the parent
            // folder.
            final Intent intent = new Intent(activity, FileManagerActivity.class);
            intent.putExtra("rootpath", map.get("APath"));
            activity.startActivity(intent);
        } else if (mFile.isFile()) {
            final Intent intent = new Intent();
            // The new-task flag lets the viewer app start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            final String type = FileManagerActivity.getMimeType(mFile);
            intent.setDataAndType(Uri.fromFile(mFile), type);
            activity.startActivity(intent);
        } else {
            // Reached when the path is neither a folder nor a file, for example when it no longer
            // exists.
            LogUtil.d("Unknow file " + map.get("APath"));
        }
    }
}
