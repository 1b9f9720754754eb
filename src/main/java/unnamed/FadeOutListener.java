/*
 * Only onAnimationEnd acts; start and repeat are empty, so the sort layout stays in place while
 * the fade runs.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.calnoto.weibo.CircleFragment;

/**
 * @description 新微博提示淡出后隐藏
 * 
 */
public final class FadeOutListener implements AnimationListener {

	final CircleFragment fragment;

	public FadeOutListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
	}

	@Override
	public final void onAnimationRepeat(Animation arg0) {
	}

	/** The tip faded in by HeaderAnimationListener is hidden again once it has faded out. */
	@Override
	public final void onAnimationEnd(Animation arg0) {
		// GONE frees the space the layout took, not only its pixels as INVISIBLE would.
		CircleFragment.getSortLayout(fragment).setVisibility(View.GONE);
	}

}
