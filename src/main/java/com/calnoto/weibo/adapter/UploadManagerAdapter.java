/*
 * Shows upload tasks as rows with a title, thumbnail, status text, progress bar and pause and
 * delete buttons. Each row reflects only the first UploadBean of its task. The task's state picks
 * the status text and the pause-button look, and the bean's progress string fills the bar. Rows
 * are recycled through an UploadViewHolder kept as the view tag. Button clicks go to listener
 * objects built from the adapter plus the position or the task.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.image.BitmapUtilities;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadTask;

import java.util.List;

import unnamed.UploadDeleteClickListener;
import unnamed.UploadToggleClickListener;
import unnamed.UploadViewHolder;

public class UploadManagerAdapter extends BaseAdapter {

    private List uploadTasks; // 存放所有上传任务
    private Context context;

    public static List getUploadTasks(UploadManagerAdapter adapter) {
        return adapter.uploadTasks;
    }

    public static Context getContext(UploadManagerAdapter adapter) {
        return adapter.context;
    }

    public UploadManagerAdapter(List tasks, Context context) {
        super();
        uploadTasks = tasks;
        this.context = context;
    }

    /**
     * Swaps the backing list only; the view refreshes when notifyDataSetChanged is called
     * afterwards.
     */
    public void setUploadBeans(List tasks) {
        uploadTasks = tasks;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView index the list directly.
        return null == uploadTasks ? 0 : uploadTasks.size();
    }

    @Override
    public Object getItem(int position) {
        return uploadTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final UploadTask task = (UploadTask) uploadTasks.get(position);
        // Expects every task to hold at least one bean, since index 0 is read without a check.
        final UploadBean bean = (UploadBean) task.uploadBeanes.get(0);

        UploadViewHolder holder = null;
        // The findViewById lookups run once per inflated row; reused rows get the holder back from
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(CalnotoApp.getInstance())
                    .inflate(R.layout.upload_manager_item_layout, null);
            holder = new UploadViewHolder(this);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.upload_mgr_item_title_tv);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.upload_mgr_item_txt);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.upload_mgr_item_pb);
            holder.pauseButton = (Button) convertView
                    .findViewById(R.id.upload_mgr_item_pause_btn);
            holder.deleteButton = (Button) convertView
                    .findViewById(R.id.upload_mgr_item_delete_btn);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.upload_mgr_item_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (UploadViewHolder) convertView.getTag();
        }

        holder.titleText.setText(bean.filePath);

        // Made visible first because a recycled row may have hidden the button in state 0 or 2.
        holder.pauseButton.setVisibility(View.VISIBLE);
        // 设置缩略图，类型30的上传需把文件路径换成对应的jpg
        if (bean.uploadType == 30) {
            holder.thumbnail.setImageBitmap(BitmapUtilities.getBitmapThumbnail(bean.filePath.replace(".flv", ".jpg"), 50, 50));
        } else {
            holder.thumbnail.setImageBitmap(BitmapUtilities.getBitmapThumbnail(bean.filePath, 50, 50));
        }

        // 设置状态
        if (task.state == 0) {
            holder.statusText.setText(R.string.upload_wait);
            holder.pauseButton.setVisibility(View.GONE);
        } else if (task.state == 1) {
            holder.statusText.setText(bean.progress + "%");
            holder.pauseButton.setBackgroundResource(R.drawable.upload_mgr_pause);
        } else if (task.state == 2) {
            holder.statusText.setText(R.string.upload_success);
            holder.pauseButton.setVisibility(View.GONE);
        } else if (task.state == 3) {
            holder.statusText.setText(R.string.upload_faile);
            holder.pauseButton.setBackgroundResource(R.drawable.upload_mgr_again_upload);
        }
        // Scales the percentage string to the bar's maximum. With max 1000 and progress "45.5",
        // 1000 / 100 * 45.5 = 455, then cast to int. Double.parseDouble throws if progress is not
        // a number.
        double bgDouble = holder.progressBar.getMax() * 1.0
                / 100
                * Double.parseDouble(bean.progress);
        int progress = (int) bgDouble;
        holder.progressBar.setProgress(progress);

        // 暂停或开始上传
        View.OnClickListener listener = new UploadToggleClickListener(this, position);
        holder.pauseButton.setOnClickListener(listener);

        // 取消上传
        holder.deleteButton.setOnClickListener(new UploadDeleteClickListener(this, task));

        return convertView;
    }


}
