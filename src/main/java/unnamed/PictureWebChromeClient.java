/*
 * Shows the GIF WebView and hides the status title once a page finishes loading.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnoto.weibo.viewpic.MultipleScrollPicture;

public final class PictureWebChromeClient extends WebChromeClient {
    final MultipleScrollPicture picture;
    
    public PictureWebChromeClient(MultipleScrollPicture multipleScrollPicture) {
        super();
        this.picture = multipleScrollPicture;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            // It acts on the picture's single stored WebView, which may belong to a different page
            // than the view reporting progress, so a finished page can reveal another page's
            // WebView.
            if (MultipleScrollPicture.getWebView(picture) != null) {
                MultipleScrollPicture.getWebView(picture).setVisibility(View.VISIBLE);
            }
            if (MultipleScrollPicture.getTitleView(picture) != null) {
                MultipleScrollPicture.getTitleView(picture).setVisibility(View.GONE);
            }
        }
    }
}
