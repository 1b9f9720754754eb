/*
 * Checks the title and content typed into a publish dialog. When they pass, it starts the upload
 * through the activity and closes the dialog. The title must not be empty and may be at most 20
 * long by StringUtils.getStrLength. Empty content is replaced with a resource string before the
 * 1000 limit is checked. Each failure only shows a toast, so the dialog stays open.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.calnoto.weibo.R;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.utils.StringUtils;

public final class BlogPublishClickListener implements View.OnClickListener {
    final SendBlogActivity activity;
    final EditText titleField;
    final EditText contentField;
    final EditText tagField;
    final String type;
    final AlertDialog dialog;

    public BlogPublishClickListener(SendBlogActivity activity, EditText titleField, EditText contentField, EditText tagField, String type, AlertDialog dialog) {
        this.activity = activity;
        this.titleField = titleField;
        this.contentField = contentField;
        this.tagField = tagField;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Trimming means input made only of whitespace counts as empty in the checks below.
        String title = titleField.getText().toString().trim();
        String content = contentField.getText().toString().trim();
        String tag = tagField.getText().toString().trim();
        if ("".equals(title)) {
            activity.showToast(activity.getString(R.string.blog_title_needed));
        } else if (StringUtils.getStrLength(title) > 20) {
            activity.showToast(activity.getString(R.string.blog_title_overflow) + "20"
                    + activity.getString(R.string.blog_title_overflow_ending));
        } else {
            if ("".equals(content)) {
                content = activity.getString(R.string.dealFailedReason1);
            }
            if (StringUtils.getStrLength(content) > 1000) {
                activity.showToast(activity.getString(R.string.blog_content_overflow) + "1000"
                        + activity.getString(R.string.blog_title_overflow_ending));
            } else {
                // The attach-type setter is called before the upload task starts. The dialog is
                // dismissed only on this path, so rejected input keeps it open for editing.
                SendBlogActivity.setAttachTypeThree(activity);
                SendBlogActivity.startUploadTask(activity, type, title, content, tag);
                dialog.dismiss();
            }
        }
    }
}
