/*
 * Opens MultipleScrollPicture in single mode for an item's image, taking the URL either from the
 * image list or from the attachment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

public final class ImagePreviewClickListener implements View.OnClickListener {
    final WeiboAdapter adapter;
    final ArrayOfVMicroBlog blog;

    public ImagePreviewClickListener(WeiboAdapter adapter, ArrayOfVMicroBlog blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // The grid URL is used only when the list holds exactly one non-null entry. A null list,
        // an empty list, two or more images or a null first entry all fall back to getAttachBImg;
        // e.g. a list of 3 images uses the attachment URL.
        if (blog.getImgList() != null && blog.getImgList().size() == 1 && blog.getImgList().get(0) != null) {
            intent.setClass(WeiboAdapter.getContext(adapter), MultipleScrollPicture.class);
            intent.putExtra("flag", "single");
            intent.putExtra("imageUrl", ((GridImageBean) blog.getImgList().get(0)).getGridImageUrl());
        } else {
            intent.setClass(WeiboAdapter.getContext(adapter), MultipleScrollPicture.class);
            intent.putExtra("flag", "single");
            intent.putExtra("imageUrl", blog.getAttachBImg());
        }
        // Both branches set the same target and flag, so only imageUrl differs between them.
        WeiboAdapter.getContext(adapter).startActivity(intent);
    }
}
