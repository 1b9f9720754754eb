/*
 * Runs the splash step of StartActivity. If an image URL is set and not blank, the splash view
 * fades from 0.8 to full opacity over 800 ms while GlideUtils loads the image into it.
 * onSplashShown is called in either case.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import com.calnoto.weibo.StartActivity;
import com.calnoto.weibo.utils.GlideUtils;

public final class StartAnimationRunner
  implements Runnable
{
  final StartActivity activity;

  public StartAnimationRunner(StartActivity paramStartActivity)
  {
    this.activity = paramStartActivity;
  }

  @Override
  public final void run()
  {
    // Whitespace-only URLs count as missing, so no animation or image load happens.
    if ((StartActivity.getImageUrl(this.activity) != null) && (!"".equals(StartActivity.getImageUrl(this.activity).trim())))
    {
      AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.8F, 1.0F);
      localAlphaAnimation.setDuration(800L);
      StartActivity.getSplashView(this.activity).startAnimation(localAlphaAnimation);
      GlideUtils.displayImage(StartActivity.getImageUrl(this.activity), StartActivity.getSplashView(this.activity));
    }
    StartActivity.onSplashShown(this.activity);
  }
}
