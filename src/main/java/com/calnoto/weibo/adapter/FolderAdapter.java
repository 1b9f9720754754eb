/*
 * Lists photo folders with their name, a file count in parentheses and a cover image loaded in the
 * background from the folder's first file. getView puts a FolderAdapter$LoadedDrawable placeholder
 * on the cover view that weakly points to its FolderCoverLoadTask, so cancelPotentialLoad can tell
 * from the view alone whether a load for the same path is already under way. getBitmapFromUrl
 * serves covers from the shared album cache or decodes a small thumbnail.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.PhotoFolder;
import com.calnoto.weibo.bean.PicAttachment;
import com.calnoto.weibo.image.BitmapUtilities;

import java.util.List;

import unnamed.FolderCoverLoadTask;
import unnamed.FolderViewHolder;

public class FolderAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List list;

    /**
     * Size passed to BitmapUtilities.getBitmapThumbnail on a cache miss.
     */
    private int thumbnailWidth = 80;
    private int thumbnailHeight = 80;

    /**
     * Static and overwritten by each new adapter; FolderAdapter$LoadedDrawable reads it to build
     * its placeholder.
     */
    static Context context;

    public static FolderCoverLoadTask getLoadTask(ImageView imageView) {
        return findLoadTask(imageView);
    }

    public static List getList(FolderAdapter adapter) {
        return adapter.list;
    }

    public FolderAdapter(Context context, List list){
        FolderAdapter.context = context;
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FolderViewHolder holder = null;
        if (convertView == null) {
            holder = new FolderViewHolder(this);
            convertView = inflater.inflate(R.layout.calnoto_folder_list_item, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.folder_name);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.folder_count);
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.folder_cover);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        holder.nameView.setText(((PhotoFolder) list.get(position))
                .getFolderName());
        holder.countView.setText("("
                + ((PhotoFolder) list.get(position)).getFilePaths().size()
                + ")");
        // The cover is the folder's first file, so each folder must hold at least one
        // PicAttachment.
        final String url = ((PicAttachment) ((PhotoFolder) list.get(position))
                .getFilePaths().get(0)).getPath();

        // A new task starts only when no load is attached to this view or the attached one targets
        // another path; the placeholder carries the task so later binds can find it.
        if (cancelPotentialLoad(url, holder.coverView)) {
            FolderCoverLoadTask task = new FolderCoverLoadTask(this,
                    holder.coverView);
            FolderAdapter$LoadedDrawable loadedDrawable = new FolderAdapter$LoadedDrawable(task);
            holder.coverView.setImageDrawable(loadedDrawable);
            holder.coverView.setTag(url);
            // The task receives the position, not the path.
            task.execute(position);
        }

        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the view.
     */
    public void addData(PhotoFolder PhotoFolder) {
        list.add(PhotoFolder);
    }

    /**
     * Yields a task only while the view still shows a LoadedDrawable placeholder whose weak
     * reference is not cleared; otherwise null.
     */
    private static FolderCoverLoadTask findLoadTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof FolderAdapter$LoadedDrawable) {
                final FolderAdapter$LoadedDrawable LoadedDrawable = (FolderAdapter$LoadedDrawable) drawable;
                return LoadedDrawable.getLoadImageTask();
            }
        }

        return null;
    }

    public Bitmap getBitmapFromUrl(String url) {
        // Looks in AlbumActivity.bitmapCaches by path first and decodes an 80x80 thumbnail only on
        // a miss; the decoded bitmap is not put into that cache here.
        Bitmap bitmap = (Bitmap) AlbumActivity.bitmapCaches.get(url);

        if (bitmap == null)
            bitmap = BitmapUtilities.getBitmapThumbnail(url, thumbnailWidth,
                    thumbnailHeight);

        return bitmap;
    }

    /**
     * Returns false only when a task for the same path is already attached, leaving it running; a
     * task for another path is cancelled, as when a recycled view still loading one cover is bound
     * to another folder.
     */
    public boolean cancelPotentialLoad(String url, ImageView imageView) {
        FolderCoverLoadTask loadImageTask = findLoadTask(imageView);

        if (loadImageTask != null) {
            final String bitmapUrl = FolderCoverLoadTask.getImagePath(loadImageTask);
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                loadImageTask.cancel(true);
            } else {
                return false;
            }
        }

        return true;
    }

}
