/*
 * Mirrors a WebView's load progress in the picture viewer. Each change updates the progress view
 * and its text label. At 100 the web view is shown and both progress widgets are hidden.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnoto.weibo.viewpic.ViewPicture;

public final class ProgressChromeClient extends WebChromeClient
{
  final ViewPicture picture;

  public ProgressChromeClient(ViewPicture paramViewPicture)
  {
    this.picture = paramViewPicture;
  }

  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    super.onProgressChanged(paramWebView, paramInt);
    ViewPicture.getProgressView(this.picture).setMainProgress(paramInt);
    // The label shows the bare number, for example "42" with no percent sign.
    ViewPicture.getTextView(this.picture).setText("" + paramInt);
    ViewPicture.getProgressView(this.picture).postInvalidate();
    if (paramInt == 100)
    {
      // The web view may be null, and the progress widgets are hidden either way.
      if (ViewPicture.getWebView(this.picture) != null)
        ViewPicture.getWebView(this.picture).setVisibility(View.VISIBLE);
      ViewPicture.getTextView(this.picture).setVisibility(View.GONE);
      ViewPicture.getProgressView(this.picture).setVisibility(View.GONE);
    }
  }
}
