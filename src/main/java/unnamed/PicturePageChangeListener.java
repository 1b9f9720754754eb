/*
 * Updates the picture screen whenever the pager settles on a new page. It finds the page by the
 * position tag that PicturePagerAdapter sets, stores that page's drawing cache as the snapshot
 * used for saving, and records the current URL and index. It also switches between the save button
 * for still images and the WebView for GIFs. In multiple mode it updates the page counter and
 * hides the status title.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

public final class PicturePageChangeListener implements OnPageChangeListener {
    final MultipleScrollPicture picture;

    public PicturePageChangeListener(MultipleScrollPicture multipleScrollPicture) {
        this.picture = multipleScrollPicture;
    }

    @Override
    public final void onPageSelected(int position) {
        try {
            // Any exception in this block is caught below and clears the snapshot.
            View page = MultipleScrollPicture.getViewPager(picture).findViewWithTag(position);
            ImageView multipleImage = null == page ? null : (ImageView) page.findViewById(R.id.multiple_picture_image); // ImageView对象
            if(null != multipleImage) {
                // 开启drawingCache，以供保存图片时截图
                multipleImage.setDrawingCacheEnabled(true);
                Bitmap b = multipleImage.getDrawingCache();
                MultipleScrollPicture.setDrawingCache(picture, b);
                MultipleScrollPicture.setCurrentImageUrl(picture, ((GridImageBean) MultipleScrollPicture.getImageList(picture).get(position)).getGridImageUrl());
            } else {
                MultipleScrollPicture.setDrawingCache(picture, null);
            }
            MultipleScrollPicture.setCurrentImageUrl(picture, ((GridImageBean) MultipleScrollPicture.getImageList(picture).get(position)).getGridImageUrl());
            // The GIF check matches only all-lowercase or all-uppercase extensions, so a URL
            // ending in .Gif is treated as a still image.
            if (!MultipleScrollPicture.getCurrentImageUrl(picture).endsWith(".gif")
            		&& !MultipleScrollPicture.getCurrentImageUrl(picture).endsWith(
            				".GIF")) {
            	// GIF图片不给存
            	MultipleScrollPicture.getSaveImageView(picture).setVisibility(View.VISIBLE);
            } else {
            	MultipleScrollPicture.getSaveImageView(picture).setVisibility(View.INVISIBLE);
                MultipleScrollPicture.showImageInWebView(picture,
                        MultipleScrollPicture.getCurrentImageUrl(picture)); // 用WebView加载GIF
            }
            // The index is set last, so if any step above throws, the previous index stays.
            MultipleScrollPicture.setCurrentIndex(picture, position);
        } catch (final Exception e) {
        	// 获取图片失败，截图设为null
            MultipleScrollPicture.setDrawingCache(picture, null);
        }
        if (!"single".equals(MultipleScrollPicture.getMode(picture)) && "multiple".equals(MultipleScrollPicture.getMode(picture))) {
            // 微博多图情况
            if (position <= MultipleScrollPicture.getImageList(picture).size() - 1) {
                MultipleScrollPicture.getCounterView(picture).setText((position + 1) + "");
            }
            if (MultipleScrollPicture.getTitleView(picture) != null) {
                MultipleScrollPicture.getTitleView(picture).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }
    
}
