/*
 * Links two animations on the sort layout. The layout is made visible when the animation starts,
 * and the fade-out begins when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.calnoto.weibo.CircleFragment;

/**
 * @description 切换头动画监听
 * 
 */
public final class HeaderAnimationListener implements AnimationListener {

	final CircleFragment fragment;
	
	public HeaderAnimationListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
		// 第一个动画开始时需要将动画点开启
		CircleFragment.getSortLayout(fragment).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		// Starting the fade-out here chains it directly after the current animation, so the layout
		// shows only for that animation's length.
		CircleFragment.getSortLayout(fragment).startAnimation(CircleFragment.getFadeOutAnimation(fragment));
	}

}
