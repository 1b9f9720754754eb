/*
 * Supplies ViewPager pages for the picture screen, reading the mode, URLs and shared views from
 * the MultipleScrollPicture it holds. Still images get an ImageView with a PhotoViewAttacher whose
 * tap closes the screen, and Glide loads their bitmap and reports to ImageLoadListener. GIF URLs
 * get a WebView page whose short taps PictureTouchListener detects. The touch fields here are
 * state for that listener, and each page is tagged with its position so PicturePageChangeListener
 * can find it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;
import com.calnoto.weibo.viewpic.PhotoViewAttacher;

public final class PicturePagerAdapter extends PagerAdapter {
    final MultipleScrollPicture picture;
    
    public PicturePagerAdapter(MultipleScrollPicture multipleScrollPicture) {
        this.picture = multipleScrollPicture;
    }
    
    /**
     * Last ACTION_DOWN y position and whether the finger has moved since; PictureTouchListener
     * writes and reads both for GIF pages.
     */
    float touchY;
    boolean moved = false;
    /**
     * Both hold the most recently built page and are overwritten by every instantiateItem call.
     */
    private String currentUrl;
    private View currentView;
    
    @Override
    public final int getCount() {
        int count = 0;
        // Single mode always has one page and multiple mode has one per list entry; any other
        // mode, or a null list, gives zero pages.
        if ("single".equals(MultipleScrollPicture.getMode(picture))) {
            count = 1; // 定义一个长度默认为1的页面数
        } else if ("multiple".equals(MultipleScrollPicture.getMode(picture)) && MultipleScrollPicture.getImageList(picture) != null) {
            count = MultipleScrollPicture.getImageList(picture).size();
        }
        return count;
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        // If the mode is neither single nor multiple, currentUrl keeps the value from the previous
        // page.
        if ("single".equals(MultipleScrollPicture.getMode(picture))) {
            currentUrl = MultipleScrollPicture
                    .getSingleImageUrl(picture);
        } else if ("multiple".equals(MultipleScrollPicture.getMode(picture))) {
            currentUrl = ((GridImageBean) MultipleScrollPicture.getImageList(picture).get(position)).getGridImageUrl();
        }
        if (!currentUrl.endsWith(".gif")
        		&& !currentUrl.endsWith(".GIF")) {
        	MultipleScrollPicture.getSaveImageView(picture).setVisibility(
                    View.VISIBLE);
            currentView = MultipleScrollPicture.getInflater(picture).inflate(R.layout.multiple_scroll_view, null);
            ImageView multipleImage = (ImageView) currentView.findViewById(R.id.multiple_picture_image); // ImageView对象
    		// 点击退出
            PhotoViewAttacher mAttacher = new PhotoViewAttacher(multipleImage);
            mAttacher.setOnPhotoTapListener(new PhotoTapFinishListener(this));
            boolean tag = "multiple".equals(MultipleScrollPicture.getMode(picture));
            if (MultipleScrollPicture.getTitleView(picture) != null) {
            	MultipleScrollPicture.getTitleView(picture).setVisibility(View.VISIBLE);
            	// The loading title stays until ImageLoadListener hides it on success or replaces
            	// it on failure.
            	MultipleScrollPicture.getTitleView(picture).setText("加载中...");
            }
            
            // AT_MOST downsampling lets Glide decode at a reduced size without scaling the image
            // up.
            RequestOptions requestOptions = RequestOptions.downsampleOf(DownsampleStrategy.AT_MOST);
            ImageLoadListener imageLoadListener = new ImageLoadListener(this, position,multipleImage);
            GlideUtils.displayImage(picture, currentUrl, multipleImage, requestOptions, imageLoadListener);
            
            container.addView(currentView);
        } else {
        	currentView = MultipleScrollPicture.getInflater(picture).inflate(
                    R.layout.weibo_gif_item, null);
        	// The picture holds one WebView reference. It points at the most recently built GIF
        	// page until setPrimaryItem points it at the GIF page actually shown.
        	MultipleScrollPicture.setWebView(picture, (WebView) currentView.findViewById(R.id.web_view));
            ((ImageButton) currentView.findViewById(R.id.iv_play)).setVisibility(View.GONE);
            MultipleScrollPicture.getWebView(picture).setOnTouchListener(new PictureTouchListener(this));
            MultipleScrollPicture.showImageInWebView(picture, currentUrl);
            container.addView(currentView);
        }
        // The pager's children are not in position order; the tag finds a page by its position.
        currentView.setTag(position);
        return currentView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Points the picture's single WebView reference at the shown page when that page is a GIF
        // page; still-image pages leave the previous reference in place.
        super.setPrimaryItem(container, position, object);
        WebView webView = (WebView) ((View) object).findViewById(R.id.web_view);
        if (webView != null) {
            MultipleScrollPicture.setWebView(picture, webView);
        }
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object); 
    }
}
