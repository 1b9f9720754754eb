/*
 * Handles taps on the photo grid of the blog editor. Each tap starts an activity for a result,
 * which the editor tells apart by request code: 2 for the album, 13 for the photo editor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.PhotoEditActivity;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.bean.PicAttachment;

public final class SendBlogItemClickListener
implements AdapterView.OnItemClickListener {
    final SendBlogActivity activity;

    public SendBlogItemClickListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // the cell after the last photo opens the album
        if (position == SendBlogActivity.getPhotoList(this.activity).size()) {
            Intent intent = new Intent(this.activity, AlbumActivity.class);
            // The flag is true only when the editor is working on a saved draft.
            intent.putExtra("isFromDraft", SendBlogActivity.getDraftBlog(this.activity) != null);
            this.activity.startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(this.activity, PhotoEditActivity.class);
            intent.putExtra("flag", "optionPath");
            intent.putExtra("path", ((PicAttachment)SendBlogActivity.getPhotoList(this.activity).get(position)).getGoodPath());
            // The index tells the photo editor's result which list entry to replace.
            intent.putExtra("index", position);
            this.activity.startActivityForResult(intent, 13);
        }
    }
}
